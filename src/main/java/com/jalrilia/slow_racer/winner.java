package com.jalrilia.slow_racer;

/** Named by city as a field type only. */
public class winner {
}

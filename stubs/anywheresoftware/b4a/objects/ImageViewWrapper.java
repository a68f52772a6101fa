// Stand-in replacement of the b4a runtime, written for this project: an image view of a layout.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper {
}

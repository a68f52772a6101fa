// Stand-in replacement of the b4a runtime, written for this project: a imageview of a layout.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ViewWrapper {
}

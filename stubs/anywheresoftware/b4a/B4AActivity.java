// Stand-in replacement of the b4a runtime, written for this project: what an activity of the
// generated code offers to the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}

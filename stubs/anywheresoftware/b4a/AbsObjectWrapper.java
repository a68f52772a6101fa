// Stand-in replacement of the b4a runtime, written for this project: the wrapped object of a
// wrapper type.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}

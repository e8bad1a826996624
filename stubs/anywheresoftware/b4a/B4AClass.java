// Stand-in for the B4A runtime's base of class modules: each instance keeps its own BA.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}

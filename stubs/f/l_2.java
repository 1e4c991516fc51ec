// Stand-in for a serial executor under the name the shrinker gave it: a() schedules the next task.
// Nothing in the app creates one.
package f;

public class l_2 {
    public void a() {
    }
}

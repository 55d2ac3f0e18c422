// Stand-in for Huawei's OnFailureListener, member-less as the app has it (failures arrive as a null foreground).
package d.i.c.a;

public interface c_2 {
}

// Small working replacement for Firebase's DatabaseError (the local data file never produces one).
package d.g.d.m;

public class d_2 {
}

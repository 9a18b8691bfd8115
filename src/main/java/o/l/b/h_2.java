/*
 * Concrete property reference holding the owner, name and signature that PropertyReference
 * compares, hashes and prints.
 */
package o.l.b;

public class h_2 extends PropertyReference implements o.m.d_2 {
    public final o.m.c_2 owner;
    public final String name;
    public final String signature;

    public h_2(o.m.c_2 owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}

/*
 * Gives property references equality, hashing and text based on the owner, name and signature
 * fields of h_2. The casts require every instance involved to be an h_2.
 */
package o.l.b;

public abstract class PropertyReference extends CallableReference implements o.m.e_2 {
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two property references are equal only when owner, name and signature all match and
        // areEqual accepts the receivers.
        if (obj instanceof PropertyReference) {
            PropertyReference propertyReference = (PropertyReference) obj;
            h_2 propertyReferenceImpl = (h_2) this;
            h_2 propertyReferenceImpl2 = (h_2) propertyReference;
            if (!propertyReferenceImpl.owner.equals(propertyReferenceImpl2.owner) || !propertyReferenceImpl.name.equals(propertyReferenceImpl2.name) || !propertyReferenceImpl.signature.equals(propertyReferenceImpl2.signature) || !f_2.areEqual(this.receiver, propertyReference.receiver)) {
                return false;
            }
            return true;
        } else if (!(obj instanceof o.m.e_2)) {
            return false;
        } else {
            // For any other o.m.e_2 object, reflected is lazily set to this reference and cached,
            // and obj decides equality.
            o.m.a_2 reflectedCallable = this.reflected;
            if (reflectedCallable == null) {
                h_2 propertyReferenceImpl3 = (h_2) this;
                reflectedCallable = propertyReferenceImpl3;
                Reflection.b(propertyReferenceImpl3);
                this.reflected = reflectedCallable;
            }
            return obj.equals(reflectedCallable);
        }
    }

    /**
     * Hashes the same owner, name and signature that equals compares, so equal references give
     * equal hashes; the receiver is left out.
     */
    public int hashCode() {
        h_2 propertyReferenceImpl = (h_2) this;
        return propertyReferenceImpl.signature.hashCode() + d.b.a.a.TextBuilder.hash(propertyReferenceImpl.name, propertyReferenceImpl.owner.hashCode() * 31, 31);
    }

    public String toString() {
        o.m.a_2 reflectedCallable = this.reflected;
        if (reflectedCallable == null) {
            h_2 propertyReferenceImpl = (h_2) this;
            reflectedCallable = propertyReferenceImpl;
            Reflection.b(propertyReferenceImpl);
            this.reflected = reflectedCallable;
        }
        // When reflected is this object, as the lazy step above leaves it, the fallback text is
        // built from "property ", the name and the note.
        if (reflectedCallable != this) {
            return reflectedCallable.toString();
        }
        return d.b.a.a.TextBuilder.appendWithIndent(d.b.a.a.TextBuilder.create("property "), ((h_2) this).name, " (Kotlin reflection is not available)");
    }
}

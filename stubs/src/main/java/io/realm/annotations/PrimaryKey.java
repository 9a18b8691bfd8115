// Stand-in for Realm's io.realm.annotations.PrimaryKey (Realm runs only on Android devices): marks the field
// that the in-memory io.realm stand-in uses as a record's key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

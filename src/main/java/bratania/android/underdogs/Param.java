package bratania.android.underdogs;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes a parameter passed under a key, such as an intent extra.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Param {

  enum Type {
    INPUT, OUTPUT, IN_OUT
  }

  Class<?>[] dataTypes();

  Class<?>[] itemDataTypes() default {};

  Type type();

  boolean required() default false;

}

/*
 * Factory that ignores the container and returns the object it was built with on every create
 * call.
 */
package firebase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ConstantComponentFactory implements ComponentFactory {
  public final Object value;

  public ConstantComponentFactory(Object value) {
    this.value = value;
  }

  @Override
  public final Object create(ComponentContainer container) {
    return value;
  }
}

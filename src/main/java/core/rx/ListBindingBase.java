/*
 * Abstract base marking an AbstractSource subclass that also implements Source; it adds no members
 * of its own.
 */
package core.rx;

import sources.AbstractSource;
import sources.Source;

public abstract class ListBindingBase<T> extends AbstractSource<T> implements Source<T> {
}

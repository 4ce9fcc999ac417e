package app.rx.subject;

import e8.f_2;
import e8.i;

/**
 * Combines the f_2 superclass and the i interface for the same T.
 */
public abstract class SubjectBase<T> extends f_2<T> implements i<T> {

}

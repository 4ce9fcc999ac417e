package app.rx.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Combines the f_2 superclass and the i interface for the same T.
 */
public abstract class SubjectBase<T> extends Observable<T> implements Observer<T> {

}

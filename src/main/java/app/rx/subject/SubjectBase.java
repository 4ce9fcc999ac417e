package app.rx.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Combines the Observable superclass and the Observer interface for the same T.
 */
public abstract class SubjectBase<T> extends Observable<T> implements Observer<T> {

}

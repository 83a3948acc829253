package com.renveza.zhuan;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus by tag. Each register call gets its own subject; post hands the event to every subject
 * of the tag, on the poster's thread.
 */
public class RxBus {
    private static final RxBus sInstance = new RxBus();

    private final Map<Object, List<Subject<Object>>> mSubjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject<Object>> subjects = mSubjects.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            mSubjects.put(tag, subjects);
        }
        Subject<Object> subject = PublishSubject.<Object>create().toSerialized();
        subjects.add(subject);
        return (Observable<T>) subject;
    }

    /**
     * Removes the observable that register returned for this tag.
     */
    public synchronized void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object>> subjects = mSubjects.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                mSubjects.remove(tag);
            }
        }
    }

    /**
     * A tag without subscribers drops the event.
     */
    public void post(Object tag, Object event) {
        List<Subject<Object>> subjects = mSubjects.get(tag);
        if (subjects == null) {
            return;
        }
        for (Subject<Object> subject : subjects) {
            subject.onNext(event);
        }
    }
}

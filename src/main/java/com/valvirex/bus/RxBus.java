/*
 * Routes Event objects by integer id through one PublishSubject. post pushes an event to whoever
 * is subscribed at that moment, and postSticky also keeps it in a concurrent map keyed by id so
 * later subscribers get it replayed first. subscribeWithScheduler and observe replay matching
 * stored events, then filter the live subject by id on a scheduler. Instances come from Builder.
 * With logDispatch each delivery is logged at debug level before the action runs, and verifyOrder
 * makes subscribing reject id arrays not in ascending order.
 */
package com.valvirex.bus;

import android.log.L;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Light event bus using RxJava's Subject.
 * <p>
 * This class uses {@link PublishSubject} to support broadcasting and composing of events.
 * It also has an optional logging and verification of ordered {@link Event}s.
 */
public class RxBus {

    private final Scheduler defaultScheduler;
    private final boolean logDispatch;
    private final boolean verifyOrder;
    private final Subject<Event> eventBus;
    /**
     * Holds the latest sticky event per id; a new postSticky with the same id replaces the older
     * one.
     */
    private final Map<Integer, Event> stickyEvents;

    private RxBus(Scheduler defaultScheduler,
                  boolean logDispatch,
                  boolean verifyOrder) {

        this.defaultScheduler = defaultScheduler;
        this.logDispatch = logDispatch;
        this.verifyOrder = verifyOrder;

        eventBus = PublishSubject.create();
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static class Builder {

        private Scheduler scheduler;
        private boolean logDispatch;
        private boolean verifyOrder;

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        /**
         * Without a scheduler, Schedulers.io() becomes the default for every subscription.
         */
        public RxBus build() {
            return new RxBus(
                    scheduler == null ? Schedulers.io() : scheduler,
                    logDispatch,
                    verifyOrder
            );
        }
    }

    /**
     * PublishSubject delivers only to subscribers present now and stores nothing, so a later
     * subscriber never sees this event.
     */
    public void post(Event event) {
        L.i("Rxbus", "post: " + event);
        eventBus.onNext(event);
    }



    /**
     * The event is stored under its id before being emitted, so subscribers that arrive later get
     * it replayed from the map.
     */
    public void postSticky(Event event) {
        L.i("Rxbus", "postSticky: " + event);
        stickyEvents.put(event.getId(), event);
        eventBus.onNext(event);
    }

    // region subscribe


    public Disposable subscribe2(Integer[] interests, Consumer<Event> action) {
        return subscribeWithScheduler(interests, action, defaultScheduler);
    }


    public Disposable subscribeWithScheduler(Integer[] interests,
                                             Consumer<Event> action,
                                             Scheduler scheduler) {
        if (verifyOrder) {
            checkOrder(interests);
        }
        if (scheduler == null) {
            scheduler = defaultScheduler;
        }
        // First replays stored sticky events for each interest to action on scheduler. The second
        // subscription below then takes live events, and only its Disposable is returned.
        Disposable disposable = Observable.fromArray(interests)
                .observeOn(scheduler)
                .filter(stickyEvents::containsKey)
                .map(stickyEvents::get)
                .filter(stickyEvent -> stickyEvent != null )
                .as(r -> subscribeWithDispatch(action, r));

        disposable = subscribeWithDispatch(action, filteredStream(InterestFilter.of(this, interests), scheduler));
        return disposable;
    }

    private boolean matchesInterest(Integer[] interests, Event event) throws Exception {
        return indexOfInterest(interests, event.getId()) >= 0;
    }

    // endregion

    private int indexOfInterest(Integer[] interests, int what) {
        for (int i = 0; i < interests.length; i++) {
            // interests[i] is unboxed to int, so values are compared rather than Integer identity;
            // a null element would throw NullPointerException.
            if (interests[i] == what) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With logDispatch, doOnNext logs each event and the action first, and then action receives
     * the event through subscribe.
     */
    private Disposable subscribeWithDispatch(Consumer<Event> action, Observable<Event> filtered) {
        if (logDispatch) {
            return filtered
                    .doOnNext(withLogging(action))
                    .subscribe(action);
        } else {
            return filtered.subscribe(action);
        }
    }

    // region observe

    public Observable<Event> observe(Integer interest) {
        // Yields zero or one stored sticky event for interest, emitted on the subscribing thread
        // since no observeOn is applied here.
        Observable<Event> stickyEventObservable = Observable.just(interest)
                .filter(stickyEvents::containsKey)
                .map(stickyEvents::get)
                .filter(stickyEvent -> stickyEvent != null) ;


        // concatWith subscribes to the live stream only after the sticky part completes, which
        // Observable.just does at once, so the stored event comes first.
        Observable<Event> observable = stickyEventObservable
                .concatWith(filteredStream(IdFilter.of(interest), defaultScheduler));
        return logDispatch ? observable.doOnNext(LogEventConsumer.of()) : observable;
    }

    private Observable<Event> filteredStream(Predicate<Event> idFilter, Scheduler scheduler) {
        // observeOn comes before filter, so the id test and the delivery both run on scheduler.
        return eventBus
                .observeOn(scheduler)
                .filter(idFilter);
    }

    // endregion

    // region utilities

    private Consumer<Event> withLogging(Consumer<Event> action) {
        return RxBus.DispatchConsumer.of(action);
    }

    private void checkOrder(Integer[] interests) {
        // Sorts a copy so the caller's array is left as is. [1, 3, 2] sorts to [1, 2, 3], differs
        // and throws, while [2, 2] passes.
        Integer[] sorted = Arrays.copyOf(interests, interests.length);
        Arrays.sort(sorted);
        if (!Arrays.equals(sorted, interests)) {
            throw new IllegalArgumentException("interests should be ordered");
        }
    }
    // endregion

    // region inner classes

    private static final class InterestFilter implements Predicate<Event> {

        private final RxBus bus;
        private final Integer[] interests;

        private InterestFilter(RxBus bus, Integer[] interests) {
            this.bus = bus;
            this.interests = interests;
        }

        public static Predicate<Event> of(RxBus bus, Integer[] interests) {
            return new InterestFilter(bus, interests);
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        @Override
        public boolean test(Event event) throws Exception {
            return bus.matchesInterest(interests, event);
        }
    }

    /**
     * Matches a single id and is used by observe, while InterestFilter serves subscribing with an
     * id array.
     */
    private static final class IdFilter implements Predicate<Event> {

        private final Integer id;

        private IdFilter(Integer id) {
            this.id = id;
        }

        public static Predicate<Event> of(Integer id) {
            return new IdFilter(id);
        }

        @SuppressWarnings("BooleanMethodIsAlwaysInverted")
        @Override
        public boolean test(Event event) throws Exception {
            return matchesId(id, event);
        }
    }

    private static final class LogEventConsumer implements Consumer<Event> {

        private LogEventConsumer() {
        }

        public static Consumer<Event> of() {
            return new LogEventConsumer();
        }

        @Override
        public void accept(Event event) throws Exception {
            logEvent(event);
        }
    }

    /**
     * Only logs the event and the wrapped action and does not call the action;
     * subscribeWithDispatch subscribes the action separately.
     */
    private static final class DispatchConsumer implements Consumer<Event> {

        private final Consumer<Event> consumer;

        private DispatchConsumer(Consumer<Event> consumer) {
            this.consumer = consumer;
        }

        public static Consumer<Event> of(Consumer<Event> consumer) {
            return new RxBus.DispatchConsumer(consumer);
        }

        @Override
        public void accept(Event event) throws Exception {
            dispatch(consumer, event);
        }
    }
    // endregion

    // region methods for lambdas

    private static boolean matchesId(Integer id, Event event) throws Exception {
        return id == event.getId();
    }

    private static void logEvent(Event it) throws Exception {
        L.d("Rxbus", String.format("dispatch event %s", it));
    }

    private static void dispatch(Consumer action, Event it) throws Exception {
        L.d("Rxbus", String.format("dispatch event %s to %s", it, action));
    }

    // endregion
}

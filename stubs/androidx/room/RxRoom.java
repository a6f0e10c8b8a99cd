// Stand-in for room-rxjava2's RxRoom (not served), the one call the generated DAOs make: createFlowable runs a query on subscription and again whenever one of its tables changes.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
    /** The tick a table change emits; it carries no data. */
    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Emits the callable's result at subscription and after every change of tableNames. The query
     * runs on the database's query executor (its transaction executor when inTransaction); a null
     * result (no row) emits nothing. While the consumer is busy, only the latest change is kept.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        final Executor executor = inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor();
        final Scheduler scheduler = Schedulers.from(executor);
        final Maybe<T> query = Maybe.fromCallable(callable);
        return changes(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(tick -> query);
    }

    /** One tick at subscription, then one per invalidation of any of tableNames, until cancelled. */
    private static Flowable<Object> changes(final RoomDatabase database, final String[] tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(CHANGED);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(CHANGED);
            }
        }, BackpressureStrategy.LATEST);
    }
}

package com.google.android.libraries.maps.eventbus;

import com.google.android.libraries.maps.debug.DebugHooks;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzcj;
import com.google.android.libraries.maps.il.zzcn;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.il.zzdx;
import com.google.android.libraries.maps.il.zziw;
import com.google.android.libraries.maps.io.GmmDeadEvent;
import com.google.android.libraries.maps.util.MessageFormatter;
import com.google.android.libraries.maps.threading.ExecutorRegistry;
import com.google.android.libraries.maps.threading.ThreadKind;
import com.google.android.libraries.maps.tracing.Tracer;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Delivers each posted object to the handlers registered for any of its types, on the thread each
 * handler asks for. Handlers for the current thread are run from a thread-local queue, so events
 * posted from within a handler are delivered after the event being handled.
 *
 * <p>Objects of types annotated with {@link com.google.android.libraries.maps.annotation.Produce}
 * are remembered when posted and handed to handlers registered later. An event that no handler
 * takes is posted again wrapped in a {@link GmmDeadEvent}.
 *
 * @see EventBus
 */
public final class EventBusImpl implements EventBus {

  /**
   * Both maps are guarded by lock: register and unregister take the write lock, post takes the
   * read lock.
   */
  private final zziw<Class<?>, EventHandler> subscribersByType = new zzcj<>();
  private final Map<Object, zzcv<EventHandler>> handlersByListener = new HashMap<>();

  private final ReadWriteLock lock = new ReentrantReadWriteLock();

  private volatile boolean closed = false;

  private final com.google.android.apps.gmm.util.replay.ReplayRecorder replayRecorder;

  private final HandlerExecutors executors;
  private final ProducerRegistry producerRegistry;

  /** The thread-local queue of events waiting for handlers that run on the current thread. */
  private static final ThreadLocal<Queue<QueuedEvent>> dispatchQueue = new DispatchQueueThreadLocal();

  /**
   * Whether we are currently dispatching events to subscribers. We use this flag to track
   * reentrance, and if we are currently processing events when a new post comes in, we enqueue it
   * and process it as soon as the current event finishes processing.
   */
  private static final ThreadLocal<Boolean> isDispatching = new IsDispatchingThreadLocal();

  public EventBusImpl(ExecutorRegistry executorFactory, com.google.android.apps.gmm.util.replay.ReplayRecorder replayRecorder) {
    // Created for its side effects only; the instance is not kept.
    new EventBusSetup();
    producerRegistry = new ProducerRegistry(this);
    executors = new HandlerExecutors(executorFactory);
    this.replayRecorder = replayRecorder;
  }

  @Override
  public void register(Object listener, zzdx<Class<?>, EventHandler> handlers) {
    // The section name is computed but not used.
    String valueOf = String.valueOf(listener.getClass().getName());
    final String tag = valueOf.length() != 0 ? "GmmEventBusImpl.fastRegister ".concat(valueOf) : new String("GmmEventBusImpl.fastRegister ");
    Tracer hooks = DebugHooks.tracer;
    try {
      zzcv<EventHandler> listenerHandlers = zzcv.zza((zzcn) handlers.zzo());
      // The handler set is copied before the lock is taken, keeping the locked section short.
      lock.writeLock().lock();
      try {
        // A second registration is ignored and leaves the first set of handlers in place.
        if (handlersByListener.containsKey(listener)) {
          MessageFormatter.log("Tried to register %s twice.", listener);
          return;
        }
        handlersByListener.put(listener, listenerHandlers);
        subscribersByType.zza(handlers);
        HandlerExecutors executorFactory = executors;
        ThreadKind listenerMode = executorFactory.resolveThread(listener.getClass(), listenerHandlers);
        // A listener whose handlers need another thread must have an executor; otherwise
        // registration fails after the handlers are already stored.
        if (listenerMode != ThreadKind.CURRENT && !executorFactory.executorRegistry.attach(listenerMode, listener)) {
          throw new IllegalArgumentException(String.format("No executor registered for %s while registering %s", listenerMode, listener));
        }
        // Stored produced objects are queued for the new handlers while still under the write
        // lock, so no later post can slip in between.
        producerRegistry.dispatchToProducers(handlers);
      } finally {
        lock.writeLock().unlock();
      }
      // Runs outside the lock so that handlers may register, unregister or post without
      // deadlocking on the write lock.
      dispatchQueuedEvents();
    } finally {
      String endValueOf = listener.getClass().getName();
      if (endValueOf.length() != 0) {
        "GmmEventBusImpl.fastRegister ".concat(endValueOf);
      }
    }
  }

  @Override
  public void unregister(Object listener) {
    lock.writeLock().lock();
    try {
      zzcv<EventHandler> listenerHandlers = handlersByListener.remove(listener);
      if (listenerHandlers == null) {
        MessageFormatter.log("Can't find handler to unregister. Was %s registered?", listener);
        return;
      }

      for (EventHandler subscriber : listenerHandlers) {
        Class<?> clazz = subscriber.getEventClass();
        zzae.zzb(subscribersByType.zzc(clazz, subscriber));
        zzae.zzb(!subscriber.unregistered);
        // Marking handlers lets events already queued or submitted to executors be skipped when
        // they run.
        subscriber.unregistered = true;
      }
      // Detach the listener from the executor of its handlers' thread.
      HandlerExecutors executors = this.executors;
      ThreadKind executor = executors.resolveThread(listener.getClass(), listenerHandlers);
      if (executor != ThreadKind.CURRENT) {
        executors.executorRegistry.detach(executor, listener);
      }
    } finally {
      lock.writeLock().unlock();
    }
    // Drains events queued on this thread before unregister returns, skipping the handlers just
    // removed.
    dispatchQueuedEvents();
  }

  @Override
  public void post(Object event) {
    replayRecorder.onPost();

    // Computed before taking the lock; the finder has its own synchronization.
    SubscriberInfo subscriberInfo = SubscriberFinder.findSubscribers(event.getClass());

    boolean eventHandled = false;

    lock.readLock().lock();
    try {
      if (!subscriberInfo.producedTypes.isEmpty()) {
        // Stored before dispatch so a handler registered during this post still receives the
        // object.
        producerRegistry.registerProducer(event, subscriberInfo.producedTypes);
      }
      for (Class<?> type : subscriberInfo.eventTypes) {
        if (subscribersByType.zza(type)) {
          eventHandled = true;
          for (EventHandler handler : subscribersByType.zzd(type)) {
            dispatch(event, handler);
          }
        }
      }
    } finally {
      lock.readLock().unlock();
    }

    // If the event wasn't handled, post a DeadEvent instead. Make sure we don't wrap a
    // DeadEvent in a DeadEvent and instead drop it as unhandled.
    if (!eventHandled && !(event instanceof GmmDeadEvent)) {
      // The wrapper is itself posted, and the instanceof check keeps an unhandled dead event from
      // recursing forever.
      post(new GmmDeadEvent(this, event));
    }
    dispatchQueuedEvents();
  }

  public void dispatch(Object event, EventHandler handler) {
    HandlerExecutors executors = this.executors;
    ThreadKind thread = handler.threadKind;
    // Handlers for another thread are submitted to its executor instead of being run inline.
    if (!executors.executorRegistry.isCurrentThread(thread)) {
      executors.executorRegistry.execute(new DispatchTask(event, handler), thread);
      return;
    }

    // Handlers for the current thread run from the thread-local queue.
    dispatchQueue.get().offer(new QueuedEvent(event, handler));
  }

  /** Dispatch all events stored in the thread-local event queue. */
  private static void dispatchQueuedEvents() {
    // Don't dispatch if we're already dispatching. We're probably in the middle of
    // invoking a subscriber.
    if (isDispatching.get()) {
      // A nested call leaves its events for the outer loop, which keeps polling until the queue is
      // empty.
      return;
    }
    isDispatching.set(true);
    try {
      Queue<QueuedEvent> queue = dispatchQueue.get();
      QueuedEvent queuedEvent;
      while ((queuedEvent = queue.poll()) != null) {
        invokeSubscriber(queuedEvent.event, queuedEvent.subscriber);
      }

    } finally {
      // Removing rather than setting false also clears the flag if a handler throws, so later
      // posts on this thread still dispatch.
      isDispatching.remove();
    }
  }

  public static void invokeSubscriber(Object event, EventHandler handler) {
    if (handler.unregistered) {
      return;
    }
    try {
      handler.handleEvent(event);
    } catch (InvocationTargetException e) {
      // Unwraps reflective failures so callers see the handler's own exception; checked causes are
      // wrapped.
      throwRuntimeException(e.getCause());
    }
  }

  private static void throwRuntimeException(Throwable throwable) {
    if (throwable instanceof RuntimeException) {
      throw (RuntimeException) throwable;
    }
    throw new RuntimeException(throwable);
  }
}

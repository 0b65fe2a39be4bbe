/*
 * Shared callback instances plus a fallback error handler. EMPTY_CONSUMER and EMPTY_RUNNABLE
 * ignore their calls. ERROR_CONSUMER wraps the Throwable it receives in
 * OnErrorNotImplementedException and passes it to yl.a_2.a.
 */
package reactive.functions;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import rl.a_2;
import rl.b_2;

public final class DefaultFunctions {

   public static final EmptyRunnable EMPTY_RUNNABLE = new EmptyRunnable();

   public static final EmptyAction EMPTY_ACTION = new EmptyAction();

   public static final EmptyConsumer EMPTY_CONSUMER = new EmptyConsumer();

   public static final ErrorConsumer ERROR_CONSUMER = new ErrorConsumer();


   public static final class EmptyAction implements a_2 {

      @Override
      public final String toString() {
         // The fixed names give readable output when these shared instances are logged.
         return "EmptyAction";
      }

   }

   public static final class EmptyConsumer implements b_2<Object> {

      @Override
      public final void a(Object t) {
         // Empty
      }

      @Override
      public final String toString() {
         return "EmptyConsumer";
      }
   }

   public static final class ErrorConsumer implements b_2 {

      @Override
      public final void a(Object o) throws Throwable {
         // The cast expects a Throwable; any other argument throws ClassCastException here.
         Throwable throwable = (Throwable) o;
         yl.a_2.a(new OnErrorNotImplementedException(throwable));
      }
   }

   public static final class EmptyRunnable implements Runnable {

      @Override
      public final void run() {
         // Empty
      }

      @Override
      public final String toString() {
         return "EmptyRunnable";
      }
   }
}

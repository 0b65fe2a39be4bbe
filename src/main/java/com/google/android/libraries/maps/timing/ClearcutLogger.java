/*
 * Builds and dispatches log events for a named log source. A ClearcutLogger holds routing settings
 * (source name and id, upload account, logging id, QoS tier) along with its sender, clock and
 * sampling filter. Each LogEventBuilder copies those settings when created, stamps a LogEvent
 * proto with wall time, timezone offset, elapsed realtime and an optional payload, and its single
 * execute call passes it to the logger's LogEventSender. Static members register the client API,
 * cache the app version code and format lists for toString.
 */
package com.google.android.libraries.maps.timing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.libraries.maps.clearcut.ClearcutClient;
import com.google.android.libraries.maps.clearcut.ClearcutLoggerApi;
import com.google.android.libraries.maps.clearcut.SamplingFilter;
import com.google.android.libraries.maps.hg.GenericDimension;
import com.google.android.libraries.maps.hn.ContextFlags;
import com.google.android.libraries.maps.ij.TextJoiner;
import com.google.android.libraries.maps.lv.ProtoBytes;
import com.google.android.libraries.maps.mk.LogProtos;

import app.scroll.TaskClock;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClearcutLogger {
    @Deprecated
    public static final Api<Api.ApiOptions.NoOptions> CLEARCUT_API;
    public static final GenericDimension[] EMPTY_DIMENSIONS = new GenericDimension[0];
    private static final Api.AbstractClientBuilder<ClearcutClient, Api.ApiOptions.NoOptions> BUILDER = new ClearcutClientBuilder();
    private static final Api.ClientKey<ClearcutClient> CLIENT_KEY = new Api.ClientKey<>();
    /**
     * -1 means the version code has not been read yet; the field is volatile so that the unlocked
     * first check in getVersionCode sees a value published under the lock.
     */
    private static volatile int cachedVersionCode = -1;
    /**
     * Copy-on-write, so listeners can be added while other threads iterate without a
     * ConcurrentModificationException.
     */
    public static final List<LogEventFactory> eventListeners = new CopyOnWriteArrayList<>();
    public final Context appContext;
    public final Clock clock;
    public final LogEventSender config;
    public LogContext logContext;
    /**
     * Copied into each LogEventBuilder at construction, as are the source name, upload account,
     * logging id and QoS tier; later reassignments here do not reach builders that already exist.
     */
    public int logSourceId = -1;
    public String logSourceName;
    public String loggingId;
    public final ExperimentFilter logEventFactory;
    public final List<LogEventFactory> pendingEvents = new CopyOnWriteArrayList<>();
    public LogProtos.QosConfig.QosTier qosTier = LogProtos.QosConfig.QosTier.DEFAULT;
    public final String packageName;
    public final boolean testMode;
    public String uploadAccount;

    /**
     * A one-shot event under construction; execute may be called only once.
     */
    public static final class LogEventBuilder {
        public ArrayList<GenericDimension> messageCache = null;
        public boolean addPhenotype = true;
        /**
         * Starts from the default LogEvent and is filled in by the constructor.
         */
        public final LogProtos.LogEvent.Builder protoBuilder = (LogProtos.LogEvent.Builder) LogProtos.LogEvent.DEFAULT_INSTANCE.toBuilder();
        public final ClearcutLogger logger;
        public int logSourceId;
        public String logSourceName;
        public final MessageProducer messageProducer;
        public String uploadAccount;
        public String loggingId;
        /**
         * Set by execute so that a second send is rejected.
         */
        private boolean executed = false;
        public LogProtos.QosConfig.QosTier qosTier;

        public LogEventBuilder(ClearcutLogger logger, MessageProducer messageProducer) {
            this(logger, null, messageProducer);
        }

        private LogEventBuilder(ClearcutLogger logger, ProtoBytes messageNano) {
            this(logger, messageNano, null);
        }

        /**
         * Fields are stamped in a fixed sequence. Before each write, copyOnWrite is called if the
         * builder is marked built, so an already built message is left unchanged; each write also
         * sets that field's presence bit in bitField0.
         */
        private LogEventBuilder(ClearcutLogger logger, ProtoBytes messageNano, MessageProducer messageProducer) {
            this.logger = logger;
            this.logSourceId = logger.logSourceId;
            this.logSourceName = logger.logSourceName;
            this.uploadAccount = logger.uploadAccount;
            this.loggingId = logger.loggingId;
            this.qosTier = logger.qosTier;
            // the clock must be the default clock; its time is read from the system directly
            ((TaskClock) logger.clock).getClass();
            long nowMillis = System.currentTimeMillis();
            if (this.protoBuilder.isBuilt) {
                this.protoBuilder.copyOnWrite();
                this.protoBuilder.isBuilt = false;
            }
            ((LogProtos.LogEvent) this.protoBuilder.instance).bitField0 |= 1;
            ((LogProtos.LogEvent) this.protoBuilder.instance).eventTimeMs = nowMillis;
            // getOffset gives the zone's offset in milliseconds at the event instant, including
            // daylight saving time; integer division turns it into seconds, so UTC+05:30 gives
            // 19800000 / 1000 = 19800.
            long offset = (long) (TimeZone.getDefault().getOffset(((LogProtos.LogEvent) this.protoBuilder.instance).eventTimeMs) / 1000);
            if (this.protoBuilder.isBuilt) {
                this.protoBuilder.copyOnWrite();
                this.protoBuilder.isBuilt = false;
            }
            ((LogProtos.LogEvent) this.protoBuilder.instance).bitField0 |= 65536;
            ((LogProtos.LogEvent) this.protoBuilder.instance).timezoneOffsetSeconds = offset;
            // The context flag is written only when it is set; otherwise the field keeps its
            // default and its presence bit stays clear.
            if (ContextFlags.isSet(logger.appContext)) {
                boolean flag = ContextFlags.isSet(logger.appContext);
                if (this.protoBuilder.isBuilt) {
                    this.protoBuilder.copyOnWrite();
                    this.protoBuilder.isBuilt = false;
                }
                ((LogProtos.LogEvent) this.protoBuilder.instance).bitField0 |= 8388608;
                ((LogProtos.LogEvent) this.protoBuilder.instance).contextFlag = flag;
            }
            ((TaskClock) logger.clock).getClass();
            // Elapsed realtime is recorded unless the clock reads zero; the stored value comes
            // from a second read.
            if (SystemClock.elapsedRealtime() != 0L) {
                ((TaskClock) logger.clock).getClass();
                long millis = SystemClock.elapsedRealtime();
                if (this.protoBuilder.isBuilt) {
                    this.protoBuilder.copyOnWrite();
                    this.protoBuilder.isBuilt = false;
                }
                ((LogProtos.LogEvent) this.protoBuilder.instance).bitField0 |= 2;
                ((LogProtos.LogEvent) this.protoBuilder.instance).elapsedRealtimeMs = millis;
            }
            // A payload is attached only when one was given; the MessageProducer constructor
            // passes null here.
            if (messageNano != null) {
                if (this.protoBuilder.isBuilt) {
                    this.protoBuilder.copyOnWrite();
                    this.protoBuilder.isBuilt = false;
                }
                ((LogProtos.LogEvent) this.protoBuilder.instance).bitField0 |= 1024;
                ((LogProtos.LogEvent) this.protoBuilder.instance).sourceExtension = messageNano;
            }
            // The producer is stored for the sender; the constructor itself never calls it.
            this.messageProducer = messageProducer;
        }

        /**
         * Null bytes mean no payload; otherwise the bytes are wrapped with ProtoBytes.copyFrom.
         */
        public LogEventBuilder(ClearcutLogger logger, byte[] bytes) {
            this(logger, bytes != null ? ProtoBytes.copyFrom(bytes) : null, null);
        }

        @Override
        public final String toString() {
            // Fields this builder does not hold are printed through joinOrNull(null), which yields
            // the text null.
            return "ClearcutLogger.LogEventBuilder[uploadAccount: " + this.uploadAccount + ", logSourceName: " + this.logSourceName + ", logSource#: "
                    + this.logSourceId + ", qosTier: " + this.qosTier + ", loggingId: " + this.loggingId + ", MessageProducer: " + this.messageProducer
                    + ", veMessageProducer: null, testCodes: " + ClearcutLogger.joinOrNull(null) + ", dimensions: "
                    + ClearcutLogger.joinOrNull(this.messageCache) + ", mendelPackages: " + ClearcutLogger.joinOrNull(null) + ", experimentIds: "
                    + ClearcutLogger.joinOrNull(null) + ", experimentTokens: " + ClearcutLogger.joinOrNull(null)
                    + ", experimentTokensBytes: " + ClearcutLogger.joinOrNull(null) + ", addPhenotype: " + this.addPhenotype
                    + ", logVerifier: null]";
        }

        @Deprecated
        public final PendingResult<Status> execute() {
            // The flag is set before sending, so even a send that throws leaves the builder
            // unusable.
            if (this.executed) {
                throw new IllegalStateException("do not reuse LogEventBuilder");
            }
            this.executed = true;
            // Returns whatever PendingResult the logger's LogEventSender produces for this
            // builder.
            return this.logger.config.send(this);
        }
    }

    public interface LogEventFactory {
        LogEventBuilder createEvent();
    }

    /**
     * Sampling decision supplied to the logger; the public constructor passes a SamplingFilter.
     */
    public interface ExperimentFilter {
        boolean shouldSample(String name, int first, int second);
    }

    /**
     * Supplies an event's payload bytes on demand.
     */
    public interface MessageProducer {
        byte[] toBytes();
    }

    public static final class LogContext {
    }

    /**
     * The default collaborators include TaskClock.getInstance(), which LogEventBuilder requires
     * because it casts the clock to TaskClock.
     */
    public ClearcutLogger(Context context, String logSourceName) {
        this(context, logSourceName, new ClearcutLoggerApi(context), TaskClock.getInstance(), new SamplingFilter(context));
    }

    /**
     * Lets the sender, clock and sampling filter be supplied; a clock other than a TaskClock would
     * make every LogEventBuilder constructor throw ClassCastException.
     */
    @VisibleForTesting
    private ClearcutLogger(Context context, String logSourceName, LogEventSender config, Clock clock, ExperimentFilter logEventFactory) {
        this.appContext = context.getApplicationContext();
        this.packageName = context.getPackageName();
        this.logSourceId = -1;
        this.logSourceName = logSourceName;
        this.uploadAccount = null;
        this.loggingId = null;
        this.testMode = false;
        this.config = config;
        this.clock = clock;
        this.logContext = new LogContext();
        this.qosTier = LogProtos.QosConfig.QosTier.DEFAULT;
        this.logEventFactory = logEventFactory;
    }

    static {
        // This block sits after the field initializers because static initialization runs in
        // textual order; an inline initializer on CLEARCUT_API would see BUILDER and CLIENT_KEY
        // still null.
        CLEARCUT_API = new Api<>("ClearcutLogger.API", BUILDER, CLIENT_KEY);
    }

    /**
     * Double-checked lazy read: the lock is taken only while the cache holds -1. If the package
     * lookup fails, -1 stays cached and is returned, so the next call tries again.
     */
    public static int getVersionCode(Context context) {
        if (cachedVersionCode == -1) {
            synchronized (ClearcutLogger.class) {
                if (cachedVersionCode == -1) {
                    try {
                        cachedVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.wtf("ClearcutLogger", "This can't happen.", e);
                    }
                }
            }
        }
        return cachedVersionCode;
    }

    /**
     * Formats a collection for toString. A null collection prints as null; otherwise the elements
     * are joined with a comma and a space, so a list of a and b gives "a, b".
     */
    public static String joinOrNull(Iterable<?> iterable) {
        if (iterable == null) {
            return "null";
        }
        return TextJoiner.withSeparator(", ").join(iterable);
    }

    public static int[] getIntArray() {
        return null;
    }

    public static List<String> getStringList() {
        return null;
    }
}

/*
 * Records logging events (taps, automated requests, activations with frame statistics, counter
 * requests and session summaries) and gives each one a client event id built from a persisted base
 * id and a running sequence number. Every request passes through one synchronized preparation
 * step. That step assigns the id and links the request's log context to the previous event's id
 * held in zzC, and the counters are then saved to SharedPreferences. Prepared requests go to the
 * writer zzl for the account in zza_6, or wait in zzF while that account is still the sentinel
 * eg.zza.zza, until zza(account) drains them. Activations open per-session state (zzs, zzu, zzv,
 * zzw, zzx), which zza(account, force) reports in a summary request and then resets before
 * notifying the weakly held zzi listeners.
 */
package com.google.android.libraries.maps.gj;

import android.content.SharedPreferences;

import com.google.android.libraries.maps.cache.zzp;
import com.google.android.libraries.maps.fv.zzal;
import com.google.android.libraries.maps.gd.zzi;
import com.google.android.libraries.maps.gh.zzag;
import com.google.android.libraries.maps.gh.zzah;
import com.google.android.libraries.maps.gh.zzao;
import com.google.android.libraries.maps.gh.zzt;
import com.google.android.libraries.maps.gl.zzs;
import com.google.android.libraries.maps.go.zzv;
import com.google.android.libraries.maps.ij.zzab;
import com.google.android.libraries.maps.ij.zzae;
import com.google.android.libraries.maps.il.zzbk;
import com.google.android.libraries.maps.il.zzcv;
import com.google.android.libraries.maps.iz.zzaa;
import com.google.android.libraries.maps.iz.zzq;
import com.google.android.libraries.maps.iz.zzy;
import com.google.android.libraries.maps.li.zzac;
import com.google.android.libraries.maps.lv.zzau;
import com.google.android.libraries.maps.ml.zzbs;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Most state changes lock on this instance, while the two bags, the two listener lists and zzG are
 * guarded by their own monitors.
 */
public final class zzm implements com.google.android.libraries.maps.gd.zzf {
  /**
   * Holds the value last returned for a logged interaction.
   */
  private com.google.android.libraries.maps.gd.zzb zzB;
  /**
   * VE type of the current activation session; a change of type clears zzt, and the summary
   * request carries it when it is non-null.
   */
  private zzaa zzs;
  private com.google.android.libraries.maps.gg.zza zzu;
  /**
   * Client event id drawn once per session at the first counted activation; attached to the
   * summary and cleared by each flush.
   */
  private String zzv;
  /**
   * VE type ids of logged interactions, created by zzbk.zza(10) and guarded by its own monitor.
   */
  private final zzbk<Integer> zzm;
  /**
   * VE type ids of activations, created by zzbk.zza(10) and guarded by its own monitor.
   */
  private final zzbk<Integer> zzn_2;
  /**
   * Listeners invoked while an interaction request is being assembled, iterated under this list's
   * lock.
   */
  private final List<com.google.android.libraries.maps.gd.zzh> zzo_2;
  /**
   * Listeners invoked once for each automated request before it is prepared, iterated under this
   * list's lock.
   */
  private final List<com.google.android.libraries.maps.gd.zzj> zzp_2;
  private final Set<zzah> zzt;
  /**
   * Sequence number taken when zzu was set, and -1 while no session is open.
   */
  private int zzw;
  /**
   * Clock reading from zzc.zze() at the session's first counted activation, and -1 between
   * sessions.
   */
  private long zzx;
  /**
   * Its keys become the summary's first argument, and any entry makes a flush send a summary even
   * without force; cleared on every flush.
   */
  private final Map<zzb, zzt> zzy;
  /**
   * Account used by the public logging methods, read without a lock. It starts as the sentinel,
   * which sends logged requests to zzF.
   */
  public volatile com.google.android.libraries.maps.eg.zza zza_6;
  /**
   * Weak references, so registering a listener does not keep it reachable; cleared references are
   * skipped when listeners are notified.
   */
  private final ConcurrentLinkedQueue<WeakReference<zzi>> zzE;
  /**
   * Requests prepared while the account was the sentinel, kept in arrival order until zza(account)
   * drains them.
   */
  private final ConcurrentLinkedQueue<com.google.android.libraries.maps.gi.zzb> zzF;
  private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.bd.zza> zzg;
  private final com.google.android.libraries.maps.hj.zza zzc;
  private final com.google.android.libraries.maps.nf.zza<zzbs> zzz;
  private final com.google.android.libraries.maps.gk.zzc zzd_3;
  private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gn.zza> zze_2;
  private final com.google.android.libraries.maps.gr.zza zzh;
  private final com.google.android.libraries.maps.at.zzb zzf_2;
  private final com.google.android.libraries.maps.gc.zza zzi;
  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ml.zza> zzA;
  private final com.google.android.libraries.maps.gf.zza zzj_2;
  private final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.iz.zza.zza_2> zzk;
  private final zzs zzl;
  private final zzc zzG;
  private final com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gd.zzg> zzH;
  private final SharedPreferences zzb_4;
  /**
   * Next activation id for hosts that have none, restored from "activationId".
   */
  private final AtomicInteger zzq_2;
  /**
   * Sequence counter shared by client event ids, counter requests, sessions and framework callers,
   * restored from "sequenceId".
   */
  private final AtomicInteger zzr;
  /**
   * Id of the last prepared event, written into the next event's log context field 2 when that
   * field is unset.
   */
  private String zzC;
  /**
   * Base id that zzc() combines with sequence numbers; counter requests without an id are built
   * from it too.
   */
  private String zzD;

  @Override
  public final int zza(com.google.android.libraries.maps.ge.zza framework) {
    if (framework == null) {
      throw new NullPointerException();
    }
    return this.zzr.getAndIncrement();
  }

  @Override
  public final com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.jb.zzg> zzb() {
    if (this.zzz.zza().zzr) {
      return com.google.android.libraries.maps.ij.zzaa.zzb(
          com.google.android.libraries.maps.gc.zzd.zza(this.zzH.zza().zza(), zzf()));
    }
    return (com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.jb.zzg>)
        (com.google.android.libraries.maps.ij.zzaa) com.google.android.libraries.maps.ij.zzb.zza;
  }

  /**
   * Assigns a fresh client event id, fills context bit 1 (zzb) with it if unset, and fills bit 2
   * (zzc) with zzC if unset and zzC is known; zzC then becomes the context's zzb. For example,
   * with zzC "A", fresh id "B" and an empty context, the result has zzb "B" and zzc "A", and zzC
   * becomes "B".
   */
  private final synchronized String zzb(com.google.android.libraries.maps.gi.zzb eventRequest) {
    String nextClientEventId = zzc();
    eventRequest.zza(nextClientEventId);
    zzac logContext = eventRequest.zzc();
    if (logContext == null) {
      // A request without a context is treated as the empty default instance zzac.zzl.
      logContext = zzac.zzl;
    }
    if ((logContext.zza & 1) == 0) {
      // Builder idiom used throughout: the builder is merged from the context, a set zzc_3 flag
      // runs zzb() once and is cleared before the first write to zzb_4, and zze() yields the
      // message.
      zzau.zza builder =
          (zzau.zza) logContext.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
      builder.zza(logContext);
      zzau.zza builder2 = (zzac.zza) builder;
      if (builder2.zzc_3) {
        builder2.zzb();
        builder2.zzc_3 = false;
      }
      zzac logContext2 = (zzac) builder2.zzb_4;
      if (nextClientEventId == null) {
        throw new NullPointerException();
      }
      logContext2.zza |= 1;
      logContext2.zzb = nextClientEventId;
      logContext = (zzac) builder2.zze();
    }
    // When bit 2 is already present, zzC keeps its old value.
    if ((logContext.zza & 2) == 0) {
      if (this.zzC != null) {
        zzau.zza builder3 =
            (zzau.zza) logContext.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
        builder3.zza(logContext);
        zzau.zza builder4 = (zzac.zza) builder3;
        String str = this.zzC;
        if (builder4.zzc_3) {
          builder4.zzb();
          builder4.zzc_3 = false;
        }
        zzac logContext3 = (zzac) builder4.zzb_4;
        if (str == null) {
          throw new NullPointerException();
        }
        logContext3.zza |= 2;
        logContext3.zzc = str;
        logContext = (zzac) builder4.zze();
      }
      // If the context already had bit 1, its own id rather than the fresh one becomes zzC.
      this.zzC = logContext.zzb;
    }
    eventRequest.zza(logContext);
    if (nextClientEventId == null) {
      throw new NullPointerException();
    }
    return nextClientEventId;
  }

  @Override
  public final com.google.android.libraries.maps.gd.zzb zza(zzah veTag) {
    zzal.UI_THREAD.zza(true);
    return zza(
        new com.google.android.libraries.maps.gh.zzal(com.google.android.libraries.maps.jd.zzn.TAP), veTag);
  }

  /**
   * Builds an interaction request for veTag, logs it under the current account, and stores and
   * returns its event wrapped as a gd.zzb.
   */
  private final com.google.android.libraries.maps.gd.zzb zza(
      com.google.android.libraries.maps.gh.zzal interactionInfo, zzah veTag) {
    // With flag zzs set, only AUTOMATED interactions are logged; others get gd.zzb.zza_5 before
    // veTag is checked or any id is used up.
    if (this.zzz.zza().zzs
        && !com.google.android.libraries.maps.jd.zzn.AUTOMATED.equals(interactionInfo.zza)) {
      return com.google.android.libraries.maps.gd.zzb.zza_5;
    }
    if (veTag == null) {
      throw new NullPointerException();
    }
    // veTag.zzh() must hold, and the tag is reported in the failure message.
    zzae.zzb(veTag.zzh(), "Invalid UE3 params: %s", veTag);
    this.zzj_2.zza();
    zzaa veType = veTag.zze;
    if (veType != null) {
      // Request types (zzy) are refused here and must go through request logging.
      zzae.zzb(
          !(veType instanceof zzy),
          "logUiInteraction is called with Request Type: %s . Use logRequest instead",
          veType);
    } else {
      new RuntimeException("Attempted to log interaction without VE type.");
      com.google.android.libraries.maps.fu.zzo.zza();
    }
    if (!com.google.android.libraries.maps.jd.zzn.AUTOMATED.equals(interactionInfo.zza)) {
      com.google.android.libraries.maps.gm.zzf metric =
          (com.google.android.libraries.maps.gm.zzf)
              this.zze_2.zza().zza(
                  (com.google.android.libraries.maps.go.zzaa) com.google.android.libraries.maps.go.zza.zza_6);
    }
    // Only tags that carry a type add their id to zzm.
    if (veTag.zze != null) {
      zzbk<Integer> intBag = this.zzm;
      synchronized (intBag) {
        this.zzm.add(veTag.zze.zza());
      }
    }
    com.google.android.libraries.maps.gh.zzn veHost = veTag.zzh_2;
    com.google.android.libraries.maps.ij.zzaa absent = com.google.android.libraries.maps.ij.zzb.zza;
    // The tag's own host takes precedence over the provider's default host in the payload.
    com.google.android.libraries.maps.ij.zzaa payload =
        this.zzz.zza().zzr
            ? com.google.android.libraries.maps.ij.zzaa.zzb(
                com.google.android.libraries.maps.gc.zzd.zza(
                    veHost != null ? veHost : this.zzH.zza().zza(), zzf()))
            : absent;
    com.google.android.libraries.maps.gi.zzg requestBuilder = new com.google.android.libraries.maps.gi.zzg();
    requestBuilder.zza = interactionInfo;
    requestBuilder.zzi = this.zzc;
    requestBuilder.zzb_4 = veTag.zzb();
    requestBuilder.zze = veTag.zzd;
    requestBuilder.zzg = veTag.zzf_2;
    com.google.android.libraries.maps.gi.zzg withPayload = requestBuilder.zza(veTag.zzc());
    withPayload.zzh = veHost;
    withPayload.zzj = payload;
    withPayload.zzd = veTag.zzb_4;
    withPayload.zzc = veTag.zzc;
    withPayload.zzf = veTag.zze;
    // Pre-log listeners run after the builder is filled and before it is built.
    synchronized (this.zzo_2) {
      for (com.google.android.libraries.maps.gd.zzh preLogListener : this.zzo_2) {
        preLogListener.zza();
      }
    }
    com.google.android.libraries.maps.gi.zzb build = withPayload.zza();
    // Replaces the context with an empty one, so preparation fills in both the fresh id and the
    // link to zzC.
    build.zza((zzac) ((zzac.zza) zzac.zzl.zzf()).zze());
    com.google.android.libraries.maps.gg.zza eventId =
        (com.google.android.libraries.maps.gg.zza)
            zza(new com.google.android.libraries.maps.gi.zzb[] {build}).get(0);
    return this.zzB =
        com.google.android.libraries.maps.gd.zzb.zza(
            com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK, eventId);
  }

  /**
   * Logs an AUTOMATED request for veRequest's type under the given account and returns its event
   * id wrapped as a gd.zze.
   */
  private final com.google.android.libraries.maps.gd.zze zza(
      com.google.android.libraries.maps.eg.zza account, zzag veRequest) {
    com.google.android.libraries.maps.gi.zzg requestBuilder = new com.google.android.libraries.maps.gi.zzg();
    requestBuilder.zza =
        new com.google.android.libraries.maps.gh.zzal(com.google.android.libraries.maps.jd.zzn.AUTOMATED);
    requestBuilder.zzi = this.zzc;
    requestBuilder.zzf = veRequest.zza();
    requestBuilder.zzj = zzb();
    zzq.zza requestProtoBuilder = (zzq.zza) zzq.zzk.zzf();
    veRequest.zzb();
    veRequest.zze();
    veRequest.zzf();
    veRequest.zzc();
    veRequest.zzd();
    com.google.android.libraries.maps.gi.zzb build = requestBuilder.zza();
    // The context holds only bit 0x40, with zze set to the type id; preparation later adds the
    // ids.
    zzau.zza builder = (zzac.zza) zzac.zzl.zzf();
    int id = veRequest.zza().zza();
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    zzac logContext = (zzac) builder.zzb_4;
    logContext.zza |= 0x40;
    logContext.zze = id;
    build.zza((zzac) builder.zze());
    // Listeners run before the request is prepared and written, one call per listener.
    synchronized (this.zzp_2) {
      for (com.google.android.libraries.maps.gd.zzj postLogListener : this.zzp_2) {
        veRequest.zza();
        postLogListener.zza();
      }
    }
    return com.google.android.libraries.maps.gd.zze.zza(
        com.google.android.libraries.maps.ge.zza.I_AM_THE_FRAMEWORK,
        (com.google.android.libraries.maps.gg.zza)
            zza(account, new com.google.android.libraries.maps.gi.zzb[] {build}).get(0));
  }

  @Override
  public final void zzb(zzi veListener) {
    Iterator<WeakReference<zzi>> iterator = this.zzE.iterator();
    while (iterator.hasNext()) {
      if (veListener.equals(iterator.next().get())) {
        iterator.remove();
        break;
      }
    }
  }

  @Override
  public final com.google.android.libraries.maps.gd.zze zza(zzag veRequest) {
    return zza(this.zza_6, veRequest);
  }

  @Override
  public final com.google.android.libraries.maps.gg.zza zza(zzao activationHost) {
    zzaa type = activationHost.zzb();
    if (type == null) {
      throw new NullPointerException();
    }
    Integer id = activationHost.zza();
    // An id is drawn from zzq_2 only for hosts without one and is written back, so later
    // activations of the same host reuse it.
    if (id == null) {
      id = this.zzq_2.getAndIncrement();
      activationHost.zza(id.intValue());
    }
    int activationId = id;
    com.google.android.libraries.maps.hj.zza clock = this.zzc;
    com.google.android.libraries.maps.ij.zzaa hostMessage =
        this.zzz.zza().zzr
            ? com.google.android.libraries.maps.ij.zzaa.zzb(
                com.google.android.libraries.maps.gc.zzd.zza(this.zzH.zza().zza(), null))
            : com.google.android.libraries.maps.ij.zzb.zza;
    // Summarizes the recorded frame durations, counting those over 50 ms.
    com.google.android.libraries.maps.gk.zzb frameStats = this.zzd_3.zza;
    com.google.android.libraries.maps.jb.zzj frameSummary;
    if (frameStats != null) {
      // zze counts the recorded entries, and zzd marks that the buffer has wrapped.
      boolean wrapped = frameStats.zzd;
      int count = frameStats.zze;
      if (count != 0) {
        // Once the buffer has wrapped, all 100 slots are summarized whatever zze holds.
        if (wrapped) {
          count = 100;
        }
        long total = 0L;
        int slowFrames = 0;
        for (int index = 0; index < count; index++) {
          long duration = frameStats.zza[index];
          total += duration;
          if (duration > 50L) {
            slowFrames++;
          }
        }
        // Integer average. For durations 10, 60 and 20, count is 3, total is 90, the average is 30
        // and there is one slow frame.
        long average = total / count;
        zzau.zza builder =
            (com.google.android.libraries.maps.jb.zzj.zza) com.google.android.libraries.maps.jb.zzj.zze.zzf();
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        com.google.android.libraries.maps.jb.zzj summary =
            (com.google.android.libraries.maps.jb.zzj) builder.zzb_4;
        summary.zza |= 1;
        summary.zzb = count;
        int averageInt = (int) average;
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        com.google.android.libraries.maps.jb.zzj summary2 =
            (com.google.android.libraries.maps.jb.zzj) builder.zzb_4;
        summary2.zza |= 2;
        summary2.zzc = averageInt;
        if (builder.zzc_3) {
          builder.zzb();
          builder.zzc_3 = false;
        }
        com.google.android.libraries.maps.jb.zzj summary3 =
            (com.google.android.libraries.maps.jb.zzj) builder.zzb_4;
        summary3.zza |= 4;
        summary3.zzd = slowFrames;
        // The reset makes each activation summarize only the durations recorded since the previous
        // one.
        frameStats.zze = 0;
        frameStats.zzd = false;
        frameSummary = (com.google.android.libraries.maps.jb.zzj) builder.zze();
      } else {
        // No summary is attached when nothing was recorded.
        frameSummary = null;
      }
    } else {
      frameSummary = null;
    }
    com.google.android.libraries.maps.gg.zza eventId =
        (com.google.android.libraries.maps.gg.zza)
            zza(new com.google.android.libraries.maps.gi.zzb[] {
                  new com.google.android.libraries.maps.gi.zzf(
                      activationId, clock, type, hostMessage, frameSummary)
                })
                .get(0);
    com.google.android.libraries.maps.gr.zza tracker = this.zzh;
    if (tracker != null) {
      type.zza();
      tracker.zza();
    }
    // Such hosts still get an event id but leave the session state and zzn_2 untouched.
    if (activationHost.zzc()) {
      return eventId;
    }
    synchronized (this) {
      // A new type clears zzt; the first type of a session finds zzs null and leaves zzt as it is.
      if (!zzab.zza(this.zzs, type)) {
        if (this.zzs != null) {
          this.zzt.clear();
        }
        this.zzs = type;
      }
      if (this.zzv == null) {
        this.zzv = zzc();
      }
      // Only the first counted activation since a flush records the event id, a sequence number
      // and the time, and it sets zzC to zzv so the next prepared event links to it.
      if (this.zzu == null) {
        this.zzu = eventId;
        this.zzw = this.zzr.getAndIncrement();
        this.zzC = this.zzv;
        this.zzx = this.zzc.zze();
      }
    }
    synchronized (this.zzn_2) {
      this.zzn_2.add(type.zza());
      return eventId;
    }
  }

  /**
   * The single preparation step. It runs the setup hook and dispatches by request kind; because it
   * is synchronized, ids and zzC advance in one order.
   */
  private final synchronized com.google.android.libraries.maps.gg.zza zza(
      com.google.android.libraries.maps.gi.zzb eventRequest) {
    this.zzg.zza().zza();
    String prepareEvent;
    if (eventRequest instanceof com.google.android.libraries.maps.gi.zzc) {
      prepareEvent = zza((com.google.android.libraries.maps.gi.zzc) eventRequest);
    } else {
      prepareEvent = zzb(eventRequest);
    }
    if (prepareEvent == null) {
      throw new NullPointerException();
    }
    return (com.google.android.libraries.maps.gg.zza) com.google.android.libraries.maps.gg.zza.zza(prepareEvent).zzb();
  }

  /**
   * Prepares a counter request. It attaches settings, gives a sequence number only if none is set,
   * derives the id from zzD and the request's zzh() if absent, links bit 2 and sets zzC to that
   * id; bit 1 is not filled here.
   */
  private final synchronized String zza(com.google.android.libraries.maps.gi.zzc counterRequest) {
    counterRequest.zza(this.zzk.zza());
    if (!counterRequest.zzi()) {
      counterRequest.zza(this.zzr.getAndIncrement());
    }
    if (counterRequest.zzf() == null) {
      counterRequest.zza(com.google.android.libraries.maps.gg.zzb.zza(this.zzD, counterRequest.zzh()));
    }
    String eventId = counterRequest.zzf();
    zzac logContext = counterRequest.zzc();
    if (logContext == null) {
      logContext = zzac.zzl;
    }
    if ((logContext.zza & 2) == 0) {
      if (this.zzC != null) {
        zzau.zza builder =
            (zzau.zza) logContext.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
        builder.zza(logContext);
        zzau.zza builder2 = (zzac.zza) builder;
        String str = this.zzC;
        if (builder2.zzc_3) {
          builder2.zzb();
          builder2.zzc_3 = false;
        }
        zzac logContext2 = (zzac) builder2.zzb_4;
        if (str == null) {
          throw new NullPointerException();
        }
        logContext2.zza |= 2;
        logContext2.zzc = str;
        logContext = (zzac) builder2.zze();
      }
      this.zzC = eventId;
    }
    counterRequest.zza(logContext);
    com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.jb.zzd> clientInfo =
        this.zzf_2.zza().zza();
    // Client info is attached only when present.
    if (clientInfo.zza()) {
      counterRequest.zza(clientInfo.zzb());
    }
    // With flag zzr off, the host's zzc() data is attached directly instead of a zzb() payload.
    if (!this.zzz.zza().zzr) {
      counterRequest.zza(this.zzH.zza().zzc());
    }
    if (eventId == null) {
      throw new NullPointerException();
    }
    return eventId;
  }

  /**
   * Prepares each request in order, so the returned ids match the input order, then persists the
   * counters and either writes the requests or queues them.
   */
  private final List<com.google.android.libraries.maps.gg.zza> zza(
      com.google.android.libraries.maps.eg.zza account,
      com.google.android.libraries.maps.gi.zzb... eventRequests) {
    com.google.android.libraries.maps.gn.zzb debugSink = com.google.android.libraries.maps.ft.zza.zza;
    ArrayList<com.google.android.libraries.maps.gg.zza> eventIds = new ArrayList<>();
    for (com.google.android.libraries.maps.gi.zzb eventRequest : eventRequests) {
      eventIds.add(zza(eventRequest));
      if (this.zzA.zza().zzb && eventRequest instanceof com.google.android.libraries.maps.gi.zzh) {
        ((com.google.android.libraries.maps.gi.zzh) eventRequest).zzj();
      }
    }
    // Saved after the batch has used up its sequence numbers, so the stored values already count
    // them.
    zzd();
    // Requests logged without an account wait until one is known.
    if (com.google.android.libraries.maps.eg.zza.zza.equals(account)) {
      Collections.addAll(this.zzF, eventRequests);
    } else {
      // A fresh deque lets the write loop drain it without touching the caller's array.
      zza(account, new ArrayDeque<>(Arrays.asList(eventRequests)));
    }
    com.google.android.libraries.maps.gc.zza registry = this.zzi;
    Arrays.asList(eventRequests);
    synchronized (registry) {}
    return eventIds;
  }

  @Override
  public final List<com.google.android.libraries.maps.gg.zza> zza(
      com.google.android.libraries.maps.gi.zzb... eventRequests) {
    return zza(this.zza_6, eventRequests);
  }

  @Override
  public final void zza() {
    zza(this.zza_6, true);
  }

  public final void zza(com.google.android.libraries.maps.eg.zza account) {
    // The account must not be the sentinel. Polling continues until zzF is empty, so requests
    // queued during the drain are written too.
    zzae.zzb(!com.google.android.libraries.maps.eg.zza.zza.equals(account));
    zza(account, this.zzF);
  }

  public final void zza(
      com.google.android.libraries.maps.eg.zza account, com.google.android.libraries.maps.iz.zze veSource) {
    // Logs what gh.zzj builds from veSource under the given account instead of zza_6.
    zza(account, new com.google.android.libraries.maps.gh.zzj().zza(veSource).zza());
  }

  /**
   * Writes each polled request through zzl in queue order, attaching batched counters to counter
   * requests and recording metrics, and returns once the queue is empty.
   */
  private final void zza(
      com.google.android.libraries.maps.eg.zza account,
      Queue<com.google.android.libraries.maps.gi.zzb> queue) {
    while (true) {
      com.google.android.libraries.maps.gi.zzb eventRequest = queue.poll();
      if (eventRequest == null) {
        return;
      }
      // Moves the batched counters, if any were recorded, into a counter request.
      attachCounters:
      {
        if (eventRequest instanceof com.google.android.libraries.maps.gi.zzc) {
          zzc batchedCounters = this.zzG;
          com.google.android.libraries.maps.gi.zzc counterRequest =
              (com.google.android.libraries.maps.gi.zzc) eventRequest;
          AtomicBoolean atomicBoolean = batchedCounters.zzc_3;
          // The compareAndSet lets only one counter request claim a pending batch; the flag stays
          // cleared even if the total turns out to be 0.
          if (atomicBoolean.compareAndSet(true, false)) {
            int total;
            int[] counts;
            synchronized (batchedCounters) {
              total = batchedCounters.zzb;
              if (total == 0) {
                break attachCounters;
              }
              counts = batchedCounters.zza;
              // A zeroed array of the same length replaces the taken one inside the lock, and the
              // total is reset with it.
              batchedCounters.zza = new int[counts.length];
              batchedCounters.zzb = 0;
            }
            // zzb must equal the number of non-zero slots. For example, [0, 3, 0, 1] with zzb 2
            // gives [3, 1], which is sorted to [1, 3].
            int[] nonZeroCounts = new int[total];
            int index = 0;
            for (int count : counts) {
              if (count != 0) {
                nonZeroCounts[index] = count;
                index++;
              }
            }
            Arrays.sort(nonZeroCounts);
            counterRequest.zza(nonZeroCounts);
          }
        }
      }
      com.google.android.libraries.maps.gn.zza metrics;
      zzv metricKey;
      // Summaries with a positive zzj() use metric zzG, and zzh requests whose zzk() holds use
      // zzF.
      if (eventRequest instanceof com.google.android.libraries.maps.gi.zzi) {
        if (((com.google.android.libraries.maps.gi.zzi) eventRequest).zzj() > 0) {
          metrics = this.zze_2.zza();
          metricKey = com.google.android.libraries.maps.go.zzag.zzG;
          com.google.android.libraries.maps.gm.zzf metric =
              (com.google.android.libraries.maps.gm.zzf)
                  metrics.zza((com.google.android.libraries.maps.go.zzaa) metricKey);
        }
      } else if (eventRequest instanceof com.google.android.libraries.maps.gi.zzh
          && ((com.google.android.libraries.maps.gi.zzh) eventRequest).zzk()) {
        metrics = this.zze_2.zza();
        metricKey = com.google.android.libraries.maps.go.zzag.zzF;
        com.google.android.libraries.maps.gm.zzf metric =
            (com.google.android.libraries.maps.gm.zzf)
                metrics.zza((com.google.android.libraries.maps.go.zzaa) metricKey);
      }
      this.zzl.zza(account, eventRequest);
      com.google.android.libraries.maps.gn.zza writeMetrics = this.zze_2.zza();
      com.google.android.libraries.maps.gm.zzf firstMetric =
          (com.google.android.libraries.maps.gm.zzf)
              writeMetrics.zza(
                  (com.google.android.libraries.maps.go.zzaa) com.google.android.libraries.maps.go.zzag.zzH);
      com.google.android.libraries.maps.gm.zzf secondMetric =
          (com.google.android.libraries.maps.gm.zzf)
              writeMetrics.zza(
                  (com.google.android.libraries.maps.go.zzaa) com.google.android.libraries.maps.go.zzag.zzE);
    }
  }

  /**
   * Ends the session under this lock. It runs zzG.zza() first, builds a summary when zzy has
   * entries or force is set, logs it under account and resets the state; listeners are notified
   * after the lock is released.
   */
  public final void zza(com.google.android.libraries.maps.eg.zza account, boolean force) {
    synchronized (this) {
      this.zzG.zza();
      if (!this.zzy.isEmpty() || force) {
        // The summary carries zzy's keys, the current type (absent when null), the clock, the
        // session start zzx (-1 with no session), the flags and the host payload.
        com.google.android.libraries.maps.gi.zzi summaryRequest =
            new com.google.android.libraries.maps.gi.zzi(
                zzcv.zza(this.zzy.keySet()),
                com.google.android.libraries.maps.ij.zzaa.zzc(this.zzs),
                this.zzc,
                this.zzx,
                this.zzz,
                zzb(),
                false);
        String str = this.zzv;
        // A null or empty zzv is not attached.
        if (str != null && !str.isEmpty()) {
          String str2 = this.zzv;
          if (str2 == null) {
            throw new NullPointerException();
          }
          summaryRequest.zza(str2);
        }
        com.google.android.libraries.maps.gg.zza cachedEventId = this.zzu;
        // With a session open, the summary's bit 2 points at the first activation's event id and
        // the summary carries its sequence number zzw.
        if (cachedEventId != null) {
          zzac logContext = summaryRequest.zzc();
          zzau.zza builder;
          if (logContext != null) {
            zzau.zza newBuilder =
                (zzau.zza) logContext.dynamicMethod(zzau.zzf.NEW_BUILDER, (Object) null, (Object) null);
            newBuilder.zza(logContext);
            builder = (zzac.zza) newBuilder;
          } else {
            builder = (zzac.zza) zzac.zzl.zzf();
          }
          String str3 = cachedEventId.zza_6;
          if (builder.zzc_3) {
            builder.zzb();
            builder.zzc_3 = false;
          }
          zzac logContext2 = (zzac) builder.zzb_4;
          if (str3 == null) {
            throw new NullPointerException();
          }
          logContext2.zza |= 2;
          logContext2.zzc = str3;
          zzac logContext3 = (zzac) builder.zze();
          summaryRequest.zza(this.zzw);
          summaryRequest.zza(logContext3);
        }
        // Goes through the normal batch path, so it gets its own id and is queued if the account
        // is the sentinel.
        zza(account, new com.google.android.libraries.maps.gi.zzb[] {summaryRequest});
      }
      // The reset happens whether or not a summary was logged.
      this.zzy.clear();
      this.zzv = null;
      this.zzu = null;
      this.zzw = -1;
      this.zzx = -1L;
    }
    // Cleared references are skipped.
    for (WeakReference<zzi> reference : this.zzE) {
      zzi veListener = reference.get();
      if (veListener != null) {
        veListener.zza();
      }
    }
  }

  @Override
  public final void zza(zzi veListener) {
    // Stored weakly; duplicates are kept and each one is notified.
    this.zzE.add(new WeakReference<>(veListener));
  }

  /**
   * Wires in the dependencies and restores the persisted counters and ids; because zza_6 starts as
   * the sentinel, anything logged before an account is set waits in zzF.
   */
  public zzm(
      com.google.android.libraries.maps.ei.zzf cacheManager,
      com.google.android.libraries.maps.hj.zza clock,
      com.google.android.libraries.maps.nf.zza<zzbs> flagsProvider,
      com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.bd.zza> setupProvider,
      com.google.android.libraries.maps.gk.zzc frameStats,
      com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gn.zza> metricsProvider,
      com.google.android.libraries.maps.at.zzb clientInfoSource,
      com.google.android.libraries.maps.ij.zzaa<com.google.android.libraries.maps.gr.zza> optionalTracker,
      com.google.android.libraries.maps.gc.zza veRegistry,
      com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.ml.zza> experimentFlags,
      com.google.android.libraries.maps.gf.zza interactionHook,
      com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.iz.zza.zza_2> settingsProvider,
      zzs eventWriter,
      zzc batchedCounters,
      com.google.android.libraries.maps.fq.zza preferencesFactory,
      com.google.android.libraries.maps.mo.zza<com.google.android.libraries.maps.gd.zzg> veHostProvider) {
    new zzo();
    this.zzm = zzbk.zza(10);
    this.zzn_2 = zzbk.zza(10);
    new ArrayList<>();
    this.zzo_2 = new ArrayList<>();
    this.zzp_2 = new ArrayList<>();
    new AtomicInteger(1);
    this.zzt = new LinkedHashSet<>();
    this.zzw = -1;
    this.zzx = -1L;
    this.zzy = new LinkedHashMap<>();
    this.zza_6 = com.google.android.libraries.maps.eg.zza.zza;
    new zzl(this);
    this.zzE = new ConcurrentLinkedQueue<>();
    this.zzF = new ConcurrentLinkedQueue<>();
    this.zzg = setupProvider;
    this.zzc = clock;
    this.zzz = flagsProvider;
    this.zzd_3 = frameStats;
    this.zze_2 = metricsProvider;
    // The tracker is null when the optional value is absent, and activations then skip it.
    this.zzh = optionalTracker.zzc();
    this.zzf_2 = clientInfoSource;
    this.zzi = veRegistry;
    this.zzA = experimentFlags;
    this.zzj_2 = interactionHook;
    this.zzk = settingsProvider;
    this.zzl = eventWriter;
    this.zzG = batchedCounters;
    this.zzH = veHostProvider;
    com.google.android.libraries.maps.gn.zzb debugSink = com.google.android.libraries.maps.ft.zza.zza;
    // Restores the counters and event ids persisted by zzd().
    this.zzb_4 = preferencesFactory.zza("ue3Preference");
    this.zzq_2 = new AtomicInteger(this.zzb_4.getInt("activationId", 1));
    // Without a stored value the sequence starts at a random number in [0, 2^30), since
    // Math.random() is below 1.
    this.zzr =
        new AtomicInteger(
            this.zzb_4.getInt("sequenceId", (int) (Math.random() * 1.073741824E09)));
    this.zzC = this.zzb_4.getString("previousClientEventId", null);
    this.zzD = this.zzb_4.getString("baseEventId", zze());
    // A stored base is replaced when gg.zzb.zza returns null for it.
    if (com.google.android.libraries.maps.gg.zzb.zza(this.zzD) == null) {
      this.zzD = zze();
    }
    new com.google.android.libraries.maps.ei.zzm<>(20, zzp.PREFETCH_UPGRADES, null, cacheManager);
    new ArrayList<>();
  }

  private final String zzc() {
    // Each call uses up one sequence number.
    return com.google.android.libraries.maps.gg.zzb.zza(this.zzD, this.zzr.getAndIncrement());
  }

  /**
   * Saves the four values under the keys the constructor reads back; apply() writes them
   * asynchronously.
   */
  private final synchronized void zzd() {
    this.zzb_4
        .edit()
        .putInt("sequenceId", this.zzr.get())
        .putInt("activationId", this.zzq_2.get())
        .putString("previousClientEventId", this.zzC)
        .putString("baseEventId", this.zzD)
        .apply();
  }

  // Builds a new random base from which client event ids are derived.
  private static String zze() {
    Random random = new Random();
    // Java's % keeps the dividend's sign, so adding the modulus and reducing again maps into [0,
    // 4294967296000000); for example -5 becomes 4294967295999995.
    long nextLong = ((random.nextLong() % 4294967296000000L) + 4294967296000000L) % 4294967296000000L;
    zzau.zza builder =
        (com.google.android.libraries.maps.jd.zzb.zzb_2.zza)
            com.google.android.libraries.maps.jd.zzb.zzb_2.zze.zzf();
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jd.zzb.zzb_2 baseId =
        (com.google.android.libraries.maps.jd.zzb.zzb_2) builder.zzb_4;
    baseId.zza |= 1;
    baseId.zzb_5 = nextLong;
    // This falls in [-536870912, -520093697].
    int nextInt = random.nextInt(16777216) - 536870912;
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jd.zzb.zzb_2 baseId2 =
        (com.google.android.libraries.maps.jd.zzb.zzb_2) builder.zzb_4;
    baseId2.zza |= 2;
    baseId2.zzc = nextInt;
    // Any int value.
    int nextInt2 = random.nextInt();
    if (builder.zzc_3) {
      builder.zzb();
      builder.zzc_3 = false;
    }
    com.google.android.libraries.maps.jd.zzb.zzb_2 baseId3 =
        (com.google.android.libraries.maps.jd.zzb.zzb_2) builder.zzb_4;
    baseId3.zza |= 4;
    baseId3.zzd = nextInt2;
    // The three fields are set with presence bits 1, 2 and 4 and the message is turned into the
    // base string.
    return com.google.android.libraries.maps.gg.zzb.zza(
        (com.google.android.libraries.maps.jd.zzb.zzb_2) builder.zze());
  }

  /**
   * Id of the provider's current host taken via zzb(), or null when there is no host.
   */
  private final com.google.android.libraries.maps.gg.zza zzf() {
    com.google.android.libraries.maps.gh.zzn veHost = this.zzH.zza().zzb();
    if (veHost == null) {
      return null;
    }
    return veHost.zza();
  }
}

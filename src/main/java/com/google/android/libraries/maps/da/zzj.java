/*
 * Manages one layer of map tiles: it asks a tile provider which tile ids cover the viewport, has a
 * fetcher load them, and each frame picks the loaded textures to draw, falling back to four loaded
 * children or to ancestors up to a depth limit when a tile is missing. The frame callback zzl is
 * registered with the renderer in zzc and removed on the first zzl run after zzd. Each run of zzl
 * fills the draw set through zza(viewport, set), hides tiles that dropped out, restyles tiles,
 * feeds a zoom animator and fires redraws and listeners when anything changed. Flags such as zzk
 * (refresh wanted) and zzo (every wanted tile was found loaded) carry state between calls. zzR
 * guards first-render bookkeeping, and zzI is a copy of the drawn tiles that event fan-out
 * iterates under its own lock.
 */
package com.google.android.libraries.maps.da;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import com.google.android.apps.gmm.map.api.model.zzai;
import com.google.android.apps.gmm.map.api.model.zzak;
import com.google.android.apps.gmm.map.api.model.zzau;
import com.google.android.apps.gmm.map.api.model.zzv;
import com.google.android.libraries.maps.bg.zzm;
import com.google.android.libraries.maps.bj.zzae;
import com.google.android.libraries.maps.bj.zzbf;
import com.google.android.libraries.maps.bj.zzw;
import com.google.android.libraries.maps.cf.zzad;
import com.google.android.libraries.maps.cf.zzam;
import com.google.android.libraries.maps.cf.zzbl;
import com.google.android.libraries.maps.cf.zzbn;
import com.google.android.libraries.maps.ct.zzav;
import com.google.android.libraries.maps.ct.zzcg;
import com.google.android.libraries.maps.ct.zzcj;
import com.google.android.libraries.maps.ct.zzdg;
import com.google.android.libraries.maps.ed.zzag;
import com.google.android.libraries.maps.ed.zzbd;
import com.google.android.libraries.maps.ed.zzck;
import com.google.android.libraries.maps.ed.zzcp;
import com.google.android.libraries.maps.ed.zzct;
import com.google.android.libraries.maps.ed.zzdb;
import com.google.android.libraries.maps.ed.zzdr;
import com.google.android.libraries.maps.go.zzaa;
import com.google.android.libraries.maps.go.zzal;
import com.google.android.libraries.maps.go.zzz;
import com.google.android.libraries.maps.lc.zzx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class zzj extends zza implements zzae, zzdg, com.google.android.libraries.maps.de.zzk {

  /**
   * Set by zzl to true when its pass changed no tile's visibility.
   */
  public boolean zzB;

  /**
   * Set once, the first time a tile of type zzak.zza reports a change in zzl; gates the
   * first-render reports in zzp and zzl.
   */
  private boolean zzL;

  /**
   * Set once the first-render report has been sent, from either zzp or zzl.
   */
  private boolean zzM;

  /**
   * Set by zzl after the first-render path runs, so the next zza() hands over the pending
   * callback.
   */
  private boolean zzN;

  /**
   * Makes the pending-callback handoff in zza() happen only once.
   */
  private boolean zzO;

  /**
   * Marks that zzp sent the report, so zza() skips calling zzu_2.zzd.
   */
  private boolean zzP;

  private com.google.android.libraries.maps.bo.zzb zzU;

  /**
   * Tile ids computed for a pending camera target; drawn first while they are within two zoom
   * levels of zzs.
   */
  private List<zzbl> zzaa;

  /**
   * Scheduler stored by zza(zzav); zzk() notifies it when new data arrives.
   */
  private volatile zzav zzac;

  /**
   * Set by zzd so the next zzl removes this layer's frame callback from the renderer.
   */
  private volatile boolean zzah;

  public com.google.android.libraries.maps.cd.zzg zzj;

  /**
   * Forces the next zza(viewport, set) to lay tiles out again; cleared at the end of that call.
   */
  public volatile boolean zzk;

  public volatile zzq zzl;

  /**
   * Tiles drawn in the last zzl pass; rebuilt on each pass.
   */
  public final List<com.google.android.libraries.maps.dh.zza> zzh = new ArrayList<>();

  /**
   * Copy of zzh under its own lock, so event fan-out never iterates a list that zzl is rebuilding.
   */
  private final List<com.google.android.libraries.maps.dh.zza> zzI = new ArrayList<>();

  private final Object zzR;

  /**
   * Scratch point refilled from the viewport on each draw selection.
   */
  private final zzv zzS;

  /**
   * Scratch x, y and third offset component filled by the viewport in the small-offset test.
   */
  private final float[] zzT;

  /**
   * Value the tile provider returned at the last layout; a different value with non-empty zzs
   * counts as a zoom change.
   */
  public long zzm_2;

  /**
   * True while zzaa holds ids laid out for a pending camera target.
   */
  private boolean zzV;

  /**
   * True when the last draw selection found every wanted tile loaded at the requested level;
   * cleared by zzi.
   */
  public volatile boolean zzo;

  /**
   * Set on the first draw selection and not cleared in this class; before that, tile events go to
   * all drawn tiles.
   */
  public volatile boolean zzp;

  private volatile boolean zzW;

  /**
   * Set by zzf; switches fetch options from 0 to 4 or 8.
   */
  private boolean zzX;

  /**
   * When false, layouts compute tile ids but never ask the fetcher to load them.
   */
  public boolean zzr;

  /**
   * Attached flag: set by zzc, cleared by zzd; while false, loaded-tile callbacks and zzh redraws
   * are ignored and zzl draws nothing.
   */
  private volatile boolean zzY;

  public final List<zzbl> zzs;

  /**
   * Scratch id set handed to the zza(Set) hook and then to the fetcher.
   */
  private final Set<zzbl> zzab;

  /**
   * When false, a zoom change while bit 2 of the viewport flags is set never triggers an immediate
   * relayout.
   */
  public volatile boolean zzt_2;

  /**
   * Tiles chosen for drawing in the current pass; emptied at the end of zzl.
   */
  private final Set<com.google.android.libraries.maps.dh.zza> zzaj;

  public boolean zzF;

  /**
   * This set and zzal_2 are swapped level by level in zza(Collection, ...), one holding the parent
   * ids queued for the next level.
   */
  private Set<zzbl> zzak_2;

  private Set<zzbl> zzal_2;

  public final zzak zzc;

  public final zzai zzd_3;

  public final zzbn zze_2;

  public final zzk zzf_2;

  public final com.google.android.libraries.maps.de.zzg zzg;

  public final com.google.android.libraries.maps.cd.zzi zzq;

  private final zzu zzad;

  public final int zzb_4;

  private final int zza_6;

  private final boolean zzG;

  public final boolean zzn;

  public final zzag zzw_2;

  public final int zzi;

  public final zzd zzu_2;

  public final com.google.android.libraries.maps.fs.zzd zzv_2;

  public final com.google.android.libraries.maps.dd.zzb zzz;

  public final com.google.android.libraries.maps.cl.zzi zzA;

  public final Executor zzy;

  private zzm zzQ;

  private final zzam zzaf;

  public final com.google.android.libraries.maps.bg.zzl zzC;

  public final com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> zzD;

  private final com.google.android.libraries.maps.gn.zza zzai_2;

  public final com.google.android.libraries.maps.bm.zzu zzE;

  private final Runnable zzZ;

  /**
   * When true, drawn tiles whose drawn ancestor lies within zzi levels are removed from the draw
   * set.
   */
  private final boolean zzJ;

  /**
   * Count of wanted tiles found loaded at level 0 in the last draw selection.
   */
  private int zzK;

  public final zzh zzx;

  /**
   * Snapshot of zzx copied under zzx's lock at the start of each zzl pass, so the pass sees one
   * consistent legend and version.
   */
  private final zzh zzae_2;

  /**
   * True only when the tile type is zzak.zzn; those tiles are restyled whenever their version
   * differs from the snapshot.
   */
  private final boolean zzag;

  /**
   * Listener registered with the label source in the constructor.
   */
  private final com.google.android.libraries.maps.cl.zzh zzH;

  /**
   * Builds a sibling layer with new request params and label source, sharing every other
   * collaborator. The constructor requires the fetcher returned by zzg.zza to have no owner yet.
   */
  public zzj zza(zzbn requestParams, com.google.android.libraries.maps.cl.zzi labelSource) {
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg.zza(requestParams, labelSource);
    return new zzj(
        this.zzw_2,
        this.zzE,
        this.zzd_3,
        requestParams,
        this.zzf_2,
        fetcher,
        this.zzq,
        this.zzad,
        this.zzi,
        this.zzJ,
        this.zzb_4,
        this.zza_6,
        this.zzG,
        this.zzn,
        this.zzu_2,
        this.zzv_2,
        this.zzz,
        labelSource,
        this.zzy,
        this.zzQ,
        this.zzaf,
        this.zzC,
        this.zzD,
        this.zzai_2);
  }

  @Override
  public final zzak zzb() {
    return this.zzc;
  }

  /**
   * Looks up a loaded tile by id in the fetcher for its current request and the given version; the
   * callers treat null as a miss.
   */
  public com.google.android.libraries.maps.dh.zza zza(zzbl id, long version) {
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
    return fetcher.zza(id, fetcher.zze_2, version);
  }

  @Override
  public final void zzb(zzav tileSource) {
    tileSource.zzb((zzae) this);
  }

  /**
   * Adds the tile to this pass's draw set; a tile not drawn in the previous pass first receives
   * the zzF setting.
   */
  private final void zzb(com.google.android.libraries.maps.dh.zza tile) {
    this.zzaj.add(tile);
    if (!this.zzh.contains(tile)) {
      tile.zzb(this.zzF);
    }
    zzak tileType = ((com.google.android.libraries.maps.df.zzr) tile).zzc;
    if (tileType != zzak.zza && tileType != zzak.zzb_4 && tileType != zzak.zzc && tileType != zzak.zzd
        && tileType != zzak.zzl) {
      zzak defaultType = zzak.zza;
    }
  }

  @Override
  public final void zza() {
    zzm callback;
    // Under zzR, the first call after zzl sets zzN reports to the event sink (unless zzp already
    // did), takes the pending callback and sets zzO so this happens once.
    synchronized (this.zzR) {
      boolean rendered = this.zzN;
      callback = null;
      if (rendered && !this.zzO) {
        if (this.zzM && this.zzc == zzak.zza && !this.zzP) {
          this.zzu_2.zzd();
        }
        zzm pending = this.zzQ;
        if (pending != null) {
          this.zzQ = null;
          callback = pending;
        }
        this.zzO = true;
      }
      // On every call, for the zzak.zza type, the event sink is told when the last draw selection
      // returned true.
      if (this.zzW && this.zzc == zzak.zza) {
        this.zzu_2.zzi();
      }
    }
    // The pending callback runs outside the lock.
    if (callback != null) {
      callback.zza();
    }
  }

  /**
   * Records whether every wanted tile was loaded; zzp and zzl read the flag.
   */
  private final void zzb(boolean frozen) {
    this.zzo = frozen;
    if (frozen) {
      com.google.android.libraries.maps.gn.zzb flag = com.google.android.libraries.maps.ft.zza.zza;
      return;
    }
    com.google.android.libraries.maps.gn.zzb flag = com.google.android.libraries.maps.ft.zza.zza;
  }

  /**
   * A refresh is requested only when the fetcher accepts the update.
   */
  public final synchronized void zza(zzw update) {
    if (this.zzg.zza(update)) {
      zzi();
    }
  }

  /**
   * Lays out the pending camera target ahead of time. It keeps the viewport's other three
   * parameters, fetches those ids with flag true, and stores them with the target so the same
   * target is not laid out again.
   */
  private final synchronized void zza(com.google.android.libraries.maps.bm.zzu viewport,
      com.google.android.libraries.maps.bo.zze pendingCamera) {
    this.zzV = true;
    com.google.android.libraries.maps.bm.zzu pending = new com.google.android.libraries.maps.bm.zzu(
        pendingCamera.zza, viewport.zzr(), viewport.zzs(), viewport.zzt());
    ArrayList<zzbl> pendingTiles = new ArrayList<>();
    if (this.zzj != null) {
      com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> cameraProvider = this.zzD;
      com.google.android.libraries.maps.bk.zzt camera;
      if (cameraProvider != null) {
        camera = cameraProvider.zza();
      } else {
        camera = null;
      }
      com.google.android.libraries.maps.cd.zzg tileProvider = this.zzj;
      if (tileProvider instanceof com.google.android.libraries.maps.cd.zzd && camera != null) {
        ((com.google.android.libraries.maps.cd.zzd) tileProvider).zza(pending, pendingTiles, camera.zza());
      } else if (tileProvider != null) {
        tileProvider.zza(pending, pendingTiles);
      }
    }
    if (this.zzr) {
      com.google.android.libraries.maps.cd.zzg tileProvider = this.zzj;
      if (tileProvider != null) {
        // Fetch option is 8 when zzX is set, otherwise 0.
        this.zzg.zza(tileProvider, pending.zze(), pendingTiles, null, pending.zzm().zzb(), this.zzX ? 8 : 0, true,
            false);
      }
    }
    this.zzaa = pendingTiles;
    this.zzU = pendingCamera.zza;
  }

  /**
   * Fills the empty tilesToDraw set from zzaa and zzs and returns true only if every wanted id in
   * zzs was drawn or covered.
   */
  private final synchronized boolean zzb(com.google.android.libraries.maps.bm.zzu viewport,
      Set<com.google.android.libraries.maps.dh.zza> tilesToDraw) {
    com.google.android.libraries.maps.ij.zzae.zzb(tilesToDraw.isEmpty());
    viewport.zza(this.zzS);
    zzv point = this.zzS;
    // One elapsed-time version stamps the fetcher's current request and every lookup in this
    // selection.
    long version = SystemClock.elapsedRealtime();
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
    com.google.android.libraries.maps.dd.zzf currentRequest = fetcher.zze_2;
    if (currentRequest != null) {
      fetcher.zzc.zza(currentRequest, version);
    }
    List<zzbl> previousTiles = this.zzaa;
    boolean isPreviousUsed;
    // The previous tiles are only drawn while at most two zoom levels away from the current ones.
    if (previousTiles != null && !previousTiles.isEmpty() && !this.zzs.isEmpty()
        && this.zzs.get(0).zza >= previousTiles.get(0).zza - 2) {
      // Depth 0 means previous ids get no parent fallback, though loaded four-child coverings
      // still apply.
      zza(previousTiles, 0, point, version, tilesToDraw);
      // zzK here counts the previous ids; the next zza call resets it, so it is only used for zzs
      // when the previous ids were skipped.
      zzb(this.zzK == previousTiles.size());
      isPreviousUsed = true;
    } else {
      isPreviousUsed = false;
    }
    boolean collect = zza(this.zzs, this.zzi, point, version, tilesToDraw);
    if (!isPreviousUsed) {
      zzb(this.zzK == this.zzs.size());
    }
    // When every wanted tile was loaded, zzp may send the first-render report.
    if (this.zzo) {
      zzp();
    }
    return collect;
  }

  /** Update tiles to match the state and viewport. */
  public synchronized void zza(com.google.android.libraries.maps.bm.zzu viewport,
      Set<com.google.android.libraries.maps.dh.zza> tilesToDraw) {
    com.google.android.libraries.maps.ij.zzae.zzb(tilesToDraw.isEmpty());
    // Requires a tile provider; zzc creates one when none is set.
    this.zzj.getClass();
    this.zzp = true;
    com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> cameraProvider = this.zzD;
    com.google.android.libraries.maps.bk.zzt camera;
    if (cameraProvider != null) {
      camera = cameraProvider.zza();
    } else {
      camera = null;
    }
    com.google.android.libraries.maps.cd.zzg tileProvider = this.zzj;
    long maxTileVersion;
    // The provider fills zzs with the wanted ids and returns a value compared against zzm_2.
    if (tileProvider instanceof com.google.android.libraries.maps.cd.zzd && camera != null) {
      maxTileVersion = ((com.google.android.libraries.maps.cd.zzd) tileProvider).zza(viewport, this.zzs, camera.zza());
    } else {
      maxTileVersion = tileProvider.zza(viewport, this.zzs);
    }
    boolean zoomChange = this.zzm_2 != maxTileVersion && !this.zzs.isEmpty();
    if (zzak.zza.equals(this.zzc)) {
      this.zzu_2.zza(maxTileVersion);
    }
    boolean goodFetcher = this.zzg.zze();
    // Branch taken while bit 2 of the viewport flags is set.
    if (zza(viewport)) {
      com.google.android.libraries.maps.bo.zze pendingCamera = viewport.zze;
      boolean hasPendingCamera = pendingCamera != null && pendingCamera.zza != null;
      // Once the pending camera target is gone, its precomputed ids are dropped.
      if (this.zzV && !hasPendingCamera) {
        this.zzV = false;
        this.zzaa = null;
      }
      // Layout for the pending target runs when the fetcher reports good, or when the target is
      // new and at least 1000 ms ahead of the animation clock. Example: target time 5000 at clock
      // 4200 gives 800, so no new layout.
      if (goodFetcher && hasPendingCamera && pendingCamera != null
          || hasPendingCamera && pendingCamera != null && !pendingCamera.zza.equals(this.zzU)
              && pendingCamera.zzb - AnimationUtils.currentAnimationTimeMillis() >= 1000L) {
        zza(viewport, pendingCamera);
      } else if (!goodFetcher && !this.zzk || hasPendingCamera) {
        // An immediate relayout happens here only with no pending layout, zzt_2 set, a zoom change
        // and a small offset; otherwise, with a pending layout, the fetcher's zzj is reset.
        if (this.zzV || !this.zzt_2 || !zoomChange || !zza(viewport, viewport.zzr(), viewport.zzs())) {
          if (this.zzV) {
            com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
            zzct.zzd();
            fetcher.zzj.zza();
          }
        } else {
          zza(viewport, true);
          this.zzm_2 = maxTileVersion;
        }
      } else {
        // Reached when the fetcher is good or a refresh was requested and there is no pending
        // camera target.
        zza(viewport, true);
        this.zzm_2 = maxTileVersion;
      }
    } else {
      // With bit 2 clear, the layout is redone only on a zoom change, a requested refresh or a
      // good fetcher, and any pending-target ids are discarded.
      if (zoomChange || this.zzk || goodFetcher) {
        zza(viewport, false);
        this.zzm_2 = maxTileVersion;
      }
      this.zzV = false;
      this.zzaa = null;
    }
    this.zzk = false;
    this.zzW = zzb(viewport, tilesToDraw);
  }

  /** Layout tiles to match the viewport. */
  private final synchronized void zza(com.google.android.libraries.maps.bm.zzu viewport, boolean immediate) {
    // The set is cleared, then offered to the overridable zza(Set) hook before it is passed to the
    // fetcher.
    this.zzab.clear();
    zza(this.zzab);
    if (this.zzr) {
      com.google.android.libraries.maps.cd.zzg tileProvider = this.zzj;
      if (tileProvider != null) {
        // Options: 0 when zzX is unset, otherwise 4 for an immediate layout and 8 for a deferred
        // one.
        int options = this.zzX ? immediate ? 4 : 8 : 0;
        com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
        zzv center = viewport.zze();
        List<zzbl> currentTiles = this.zzs;
        Set<zzbl> visibleTiles = this.zzab;
        com.google.android.apps.gmm.map.api.model.zzae target = viewport.zzm().zzb().zza;
        fetcher.zza(tileProvider, center, currentTiles, visibleTiles,
            zzau.zzb(new com.google.android.apps.gmm.map.api.model.zzae(zzv.zza(target.zza),
                zzv.zza(target.zzb))),
            options, false, false);
        zzp();
      }
    }
  }

  /**
   * Rejects null, so later calls can use the provider without checking.
   */
  public void zza(com.google.android.libraries.maps.cd.zzg state) {
    state.getClass();
    this.zzj = state;
  }

  /**
   * Updates the live legend state read at the next zzl snapshot and redraws when attached.
   */
  public final void zza(zzad legend) {
    this.zzx.zza(legend);
    zzh();
  }

  @Override
  public final void zza(zzav tileSource) {
    this.zzac = tileSource;
    tileSource.zza((zzae) this);
  }

  @Override
  public final void zza(zzcj event) {
    if (!this.zzn) {
      return;
    }
    synchronized (this.zzI) {
      for (com.google.android.libraries.maps.dh.zza tile : this.zzI) {
        if (tile != null && (tile.zzb() || !this.zzp) && tile instanceof zzcg) {
          ((zzcg) tile).zza(event);
        }
      }
    }
  }

  @Override
  public final void zza(com.google.android.libraries.maps.dh.zza tile) {
    if (tile == null) {
      return;
    }
    if (!this.zzY) {
      return;
    }
    if (!this.zzp) {
      synchronized (this.zzI) {
        this.zzI.add(tile);
      }
      zzk();
    }
    this.zzw_2.zzh();
  }

  /** Switches the fetcher to a new draw mode and requests a redraw. */
  @Override
  public void zza(com.google.android.libraries.maps.do_.zze drawMode, boolean offline, zzad legend) {
    // Checked once cheaply, then again on the fetcher's own state after stopping it.
    if (this.zzg.zzf_2 != drawMode || this.zzg.zzg != legend) {
      com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
      if (fetcher.zzf_2 != drawMode || fetcher.zzg != legend) {
        if (!fetcher.zzs) {
          fetcher.zza();
        }
        synchronized (fetcher) {
          if (!fetcher.zzs) {
            fetcher.zzf();
          }
          com.google.android.libraries.maps.do_.zze oldDrawMode = fetcher.zzf_2;
          zzad oldLegend = fetcher.zzg;
          // Restart only if the fetcher's zzb() holds and something changed, and either it was not
          // in zzs mode, had no current request, or the draw mode's zzk differs.
          boolean restart = fetcher.zzb() && (oldDrawMode != drawMode || oldLegend != legend)
              && (!fetcher.zzs || fetcher.zze_2 == null || !oldDrawMode.zzk.equals(drawMode.zzk));
          fetcher.zzf_2 = drawMode;
          fetcher.zzg = legend;
          if (restart) {
            fetcher.zzc();
          }
        }
      }
      // Before the first layout the fetcher is poked directly, since no frame has driven it yet.
      if (!this.zzp) {
        this.zzg.zze();
      }
      this.zzw_2.zzh();
    }
  }

  @Override
  public final void zza(Collection<zzbf> tiles) {
    if (!this.zzn) {
      return;
    }
    synchronized (this.zzI) {
      for (com.google.android.libraries.maps.dh.zza tile : this.zzI) {
        if (tile != null && (tile.zzb() || !this.zzp) && tile instanceof zzdg) {
          ((zzdg) tile).zza(tiles);
        }
      }
    }
  }

  /**
   * Hook, empty here, that may add ids to the set given to the fetcher.
   */
  public void zza(Set<zzbl> tiles) {}

  /**
   * Re-enabling triggers a refresh so the next frame re-lays tiles out.
   */
  public final void zza(boolean enabled) {
    this.zzg.zzr = enabled;
    if (enabled) {
      zzi();
    }
  }

  /**
   * Tests bit 2 of the viewport flags under the class lock. Example: flags 6 gives true, flags 5
   * gives false.
   */
  private static boolean zza(com.google.android.libraries.maps.bm.zzu viewport) {
    int flags;
    synchronized (zzj.class) {
      flags = viewport.zza & 2;
    }
    return flags != 0;
  }

  /** Whether the offset reported by the viewport stays small relative to the given extents. */
  private final synchronized boolean zza(com.google.android.libraries.maps.bm.zzu viewport, int width, int height) {
    viewport.zza(this.zzT);
    float[] offset = this.zzT;
    float tx = offset[0];
    float ty = offset[1];
    // Elliptic bound of three extents. Example: width 100, height 50, tx 200, ty 100 gives 4 + 4 =
    // 8 < 9, true if the third value is under 4; tx 300 gives 9 + 4, false.
    return ty * ty / (height * height) + tx * tx / (width * width) < 9.0 && Math.abs(offset[2]) < 4.0;
  }

  public boolean zza(Collection<zzbl> currentTilesId, int maxDepth, zzv point, long version,
      Set<com.google.android.libraries.maps.dh.zza> tilesToDraw) {
    boolean mixedVersions = false;
    this.zzK = 0;
    this.zzak_2.clear();
    this.zzal_2.clear();
    boolean uncacheValidCoveringExists;
    // Lookups run under the memory cache lock so a tile and its children are read from one state.
    synchronized (this.zzz) {
      Collection<zzbl> levelIds = currentTilesId;
      uncacheValidCoveringExists = true;
      // Level 0 handles the given ids; each later level handles the parents queued by misses on
      // the level before.
      for (int level = 0; level <= maxDepth; level++) {
        for (zzbl id : levelIds) {
          com.google.android.libraries.maps.dh.zza texture = zza(id, version);
          if (texture != null && texture.zzd()) {
            zzb(texture);
            // Only level-0 hits count toward zzK, which tells callers whether every wanted tile
            // was loaded.
            if (level == 0) {
              this.zzK++;
            }
            continue;
          }
          com.google.android.libraries.maps.cd.zzg tileProvider = this.zzj;
          if (tileProvider != null) {
            // A missing tile can be covered by its four loaded children.
            List<zzbl> children = tileProvider.zzb(id, point);
            // Only exactly four children form a covering; any other count goes straight to the
            // parent fallback.
            boolean validCoveringExists = children.size() == 4;
            ArrayList<com.google.android.libraries.maps.dh.zza> coveringTiles = new ArrayList<>();
            if (validCoveringExists) {
              for (zzbl childId : children) {
                com.google.android.libraries.maps.dh.zza subtile = zza(childId, version);
                if (subtile != null && subtile.zzd()) {
                  coveringTiles.add(subtile);
                  continue;
                }
                // One missing child voids the covering, and none of its loaded siblings are drawn
                // for it.
                validCoveringExists = false;
                break;
              }
            }
            if (validCoveringExists) {
              int size = coveringTiles.size();
              int index = 0;
              while (index < size) {
                com.google.android.libraries.maps.dh.zza subtile = coveringTiles.get(index);
                index++;
                zzb(subtile);
              }
              continue;
            }
            // Otherwise its parent is tried on the next level.
            if (level != maxDepth) {
              zzbl parent = this.zzj.zza(id, point);
              if (parent != null) {
                this.zzak_2.add(parent);
                continue;
              }
            }
          }
          uncacheValidCoveringExists = false;
        }
        // Stops after maxDepth levels or when no parents were queued.
        if (level == maxDepth || this.zzak_2.isEmpty()) {
          break;
        }
        // The queued parents become the next level's ids, and the other set is cleared to collect
        // the next parents. Example with maxDepth 2: ids, then parents, then grandparents, with no
        // parents queued at level 2.
        Set<zzbl> hits = this.zzak_2;
        levelIds = hits;
        Set<zzbl> next = this.zzak_2 = this.zzal_2;
        this.zzal_2 = hits;
        next.clear();
      }
    }
    // Drop tiles whose ancestor is drawn as well.
    if (this.zzJ && this.zzj != null && maxDepth > 0) {
      TreeSet treeSet = new TreeSet<>();
      for (com.google.android.libraries.maps.dh.zza tile : tilesToDraw) {
        treeSet.add(tile.zze());
      }
      Iterator<com.google.android.libraries.maps.dh.zza> iterator = tilesToDraw.iterator();
      while (iterator.hasNext()) {
        zzbl id = iterator.next().zze();
        zzbl parent = this.zzj.zza(id, point);
        // Walks up to maxDepth ancestors. Example: maxDepth 2 removes a drawn tile whose parent or
        // grandparent is also drawn.
        for (int depth = 0; depth < maxDepth && parent != null; parent = this.zzj.zza(parent, point), depth++) {
          if (treeSet.contains(parent)) {
            iterator.remove();
            break;
          }
        }
      }
    }
    // For type zzak.zza with a feature config, checks whether all drawn tiles share one zzn()
    // value. The flag is switched on by zza or off by zzc only when that state changes.
    if (this.zzai_2 != null && this.zzc.equals(zzak.zza)) {
      zzz featureFlags = (zzz) this.zzai_2.zza(com.google.android.libraries.maps.go.zzm.zzaw);
      int prevTileVersion = Integer.MAX_VALUE;
      for (com.google.android.libraries.maps.dh.zza tile : tilesToDraw) {
        int tileVersion = tile.zzn();
        if (prevTileVersion == Integer.MAX_VALUE) {
          prevTileVersion = tileVersion;
          continue;
        }
        if (prevTileVersion != tileVersion) {
          mixedVersions = true;
          break;
        }
      }
      if (mixedVersions && !featureFlags.zzb()) {
        featureFlags.zza();
        return uncacheValidCoveringExists;
      }
      if (!mixedVersions && featureFlags.zzb()) {
        featureFlags.zzc();
      }
      return uncacheValidCoveringExists;
    }
    return uncacheValidCoveringExists;
  }

  public zzj(
      zzag renderer,
      com.google.android.libraries.maps.bm.zzu viewport,
      zzai tileSpec,
      zzbn requestParams,
      zzk recentRequests,
      com.google.android.libraries.maps.de.zzg tileFetcher,
      com.google.android.libraries.maps.cd.zzi tileSupplier,
      zzu zoomAnimator,
      int maxDepth,
      boolean pruneParents,
      int tileSize,
      int maxTileSize,
      boolean allowMultiZoom,
      boolean isContributingLabels,
      zzd eventSink,
      com.google.android.libraries.maps.fs.zzd glSurface,
      com.google.android.libraries.maps.dd.zzb memoryCache,
      com.google.android.libraries.maps.cl.zzi labelSource,
      Executor executor,
      zzm pendingCallback,
      zzam styleProvider,
      com.google.android.libraries.maps.bg.zzl tileSizer,
      com.google.android.libraries.maps.nf.zza<com.google.android.libraries.maps.bk.zzt> cameraProvider,
      com.google.android.libraries.maps.gn.zza featureConfig) {
    new com.google.android.libraries.maps.fu.zzc();
    this.zzR = new Object();
    this.zzS = new zzv();
    this.zzT = new float[3];
    this.zzm_2 = 0L;
    this.zzV = false;
    this.zzo = false;
    this.zzp = false;
    this.zzW = false;
    this.zzX = false;
    this.zzr = true;
    this.zzY = false;
    this.zzs = new ArrayList<>();
    this.zzab = new HashSet<>();
    this.zzt_2 = true;
    this.zzaj = new HashSet<>();
    this.zzF = false;
    this.zzak_2 = new HashSet<>();
    this.zzal_2 = new HashSet<>();
    // The layer's tile type comes from the spec.
    this.zzc = tileSpec.zzb;
    this.zzd_3 = tileSpec;
    this.zze_2 = requestParams;
    this.zzf_2 = recentRequests;
    this.zzg = tileFetcher;
    this.zzq = tileSupplier;
    this.zzad = zoomAnimator;
    this.zzb_4 = tileSize;
    this.zza_6 = maxTileSize;
    this.zzG = allowMultiZoom;
    this.zzn = isContributingLabels;
    // The renderer must be non-null.
    renderer.getClass();
    this.zzw_2 = renderer;
    this.zzi = maxDepth;
    this.zzu_2 = eventSink;
    this.zzv_2 = glSurface;
    this.zzz = memoryCache;
    this.zzA = labelSource;
    this.zzy = executor;
    this.zzQ = pendingCallback;
    this.zzaf = styleProvider;
    this.zzC = tileSizer;
    this.zzD = cameraProvider;
    this.zzai_2 = featureConfig;
    this.zzE = viewport;
    // Frame callback registered with the renderer in zzc and removed in zzl after zzd.
    this.zzZ = this::zzl;
    this.zzJ = pruneParents;
    this.zzK = 0;
    new zzp();
    zzad legend = tileFetcher.zzg;
    this.zzx = new zzh(legend);
    this.zzae_2 = new zzh(legend);
    boolean isPrefetch;
    // Only types other than zzak.zzn call tileSizer.zza.
    if (this.zzc != zzak.zzn) {
      tileSizer.zza();
      isPrefetch = false;
    } else {
      isPrefetch = true;
    }
    this.zzag = isPrefetch;
    this.zzH = new zzn(this, tileFetcher);
    int capacity = String.valueOf(this.zzc).length() + 37;
    new StringBuilder(capacity);
    // The fetcher must have no owner; this layer then becomes its owner.
    com.google.android.libraries.maps.ij.zzae.zzb(tileFetcher.zzp == null);
    tileFetcher.zzp = this;
    labelSource.zza(this.zzH);
  }

  /**
   * For type zzak.zza only, sends the first-render report once, when a tile has become visible,
   * zzM is unset and zzo is false; zzP tells zza() it has been sent.
   */
  private final void zzp() {
    if (this.zzc != zzak.zza) {
      return;
    }
    synchronized (this.zzR) {
      if (this.zzL && !this.zzM && !this.zzo) {
        this.zzM = true;
        this.zzP = true;
        this.zzu_2.zze();
      }
    }
  }

  @Override
  public final String toString() {
    // Debug string with the type, draw mode, fetcher and sizing settings.
    return com.google.android.libraries.maps.ij.zzw.zza(this).zza("tileType", this.zzc).zza("drawMode", this.zzg.zzf_2)
        .zza("fetcher", this.zzg).zza("allowMultiZoom", this.zzG).zza("tileSize", this.zzb_4)
        .zza("isContributingLabels", this.zzn).zza("maxTileSize", this.zza_6).toString();
  }

  @Override
  public void zzc() {
    this.zzY = true;
    if (this.zzj == null) {
      zza(this.zzq.zza(this.zzc, this.zza_6, this.zzG));
    }
    zzm();
    this.zzah = false;
    this.zzw_2.zzc.add(this.zzZ);
    this.zzw_2.zzh();
  }

  @Override
  public void zzd() {
    this.zzY = false;
    this.zzg.zza();
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
    com.google.android.libraries.maps.dd.zzf currentRequest = fetcher.zze_2;
    if (currentRequest != null) {
      fetcher.zzc.zzb(currentRequest);
      fetcher.zze();
    }
    zzn();
    this.zzah = true;
    zzi();
  }

  @Override
  public final void zze() {
    com.google.android.libraries.maps.de.zzg fetcher = this.zzg;
    zzbd tileSet = this.zzw_2.zzl;
    fetcher.zzd();
    fetcher.zzo_2 = tileSet;
    fetcher.zzc();
  }

  public final synchronized void zzf() {
    // Changes the fetch options used by later layouts and forces a relayout.
    this.zzX = true;
    this.zzk = true;
  }

  public final synchronized void zzg() {
    this.zzg.zzd();
    zzi();
  }

  /** Signals that we should be re-rendered */
  public final void zzh() {
    if (this.zzY) {
      this.zzw_2.zzh();
    }
  }

  /** Signals that we need to be refreshed and re-rendered */
  public final void zzi() {
    this.zzk = true;
    // Clearing zzo lets zzp report again until the next selection sets it.
    this.zzo = false;
    this.zzw_2.zzh();
  }

  public final void zzj() {
    this.zzx.zza();
    zzh();
  }

  /** Signals the listener to update for new data. */
  public final void zzk() {
    // A no-op until zza(zzav) has stored a scheduler.
    zzav scheduler = this.zzac;
    if (scheduler != null) {
      scheduler.zzc(this);
    }
  }

  /** Recomputes the tiles to draw and updates their visibility. */
  public final synchronized void zzl() {
    zzct.zzd();
    com.google.android.libraries.maps.bm.zzu viewport = this.zzE;
    this.zzaj.clear();
    if (this.zzY) {
      // When detached, zzaj stays empty, so every tile drawn last pass is hidden below.
      zza(viewport, this.zzaj);
      zzu zoomAnimator = this.zzad;
      if (zoomAnimator != null) {
        int viewportVersion = viewport.zza;
        List<com.google.android.libraries.maps.dh.zza> tiles = this.zzh;
        List<zzbl> currentTiles = this.zzs;
        long nowMicros = zoomAnimator.zze.zze();
        float progress;
        // Progress is 0 while the animator is OFF and zzm is unset; no wanted ids also give 0, and
        // no drawn tiles give 1.
        if (zoomAnimator.zzh == zzt.OFF && !zoomAnimator.zzm) {
          progress = 0.0F;
        } else {
          if (currentTiles.isEmpty()) {
            progress = 0.0F;
          } else if (!tiles.isEmpty()) {
            zoomAnimator.zzd.clear();
            zoomAnimator.zzd.ensureCapacity(tiles.size());
            for (com.google.android.libraries.maps.dh.zza tile : tiles) {
              zoomAnimator.zzd.add(tile.zze());
            }
            // The drawn ids are sorted and scanned from the end; the first exact match or ancestor
            // found decides each wanted id.
            Collections.sort(zoomAnimator.zzd);
            Arrays.fill(zoomAnimator.zzc, 0);
            int count = 0;
            // Count each wanted tile by how many zoom levels its drawn ancestor lies above it.
            for (zzbl wanted : currentTiles) {
              int k = zoomAnimator.zzd.size() - 1;
              while (k >= 0) {
                zzbl child = zoomAnimator.zzd.get(k);
                int childZoom = child.zza;
                int wantedZoom = wanted.zza;
                if (childZoom == wantedZoom && child.zzb == wanted.zzb && child.zzc == wanted.zzc) {
                  // An exact match counts in bucket 0.
                  zoomAnimator.zzc[0]++;
                  count++;
                  break;
                }
                int childX = child.zzb;
                int childY = child.zzc;
                boolean isAncestorOrSelf;
                if (wantedZoom > childZoom) {
                  // Ancestor test by integer division. Example: wanted zoom 16 at (100, 50) and
                  // drawn zoom 14 give dz 4, so the ancestor is at (25, 12).
                  int dz = (int) Math.pow(2.0, wantedZoom - childZoom);
                  isAncestorOrSelf = childX == wanted.zzb / dz && childY == wanted.zzc / dz;
                } else {
                  isAncestorOrSelf = false;
                }
                if (!isAncestorOrSelf) {
                  k--;
                  continue;
                }
                int diff = wanted.zza - child.zza;
                // Ancestors zzu.zzb or more levels up are left uncounted and join count2 with
                // weight 1.
                if (diff < zzu.zzb) {
                  zoomAnimator.zzc[diff]++;
                  count++;
                }
                break;
              }
            }
            int count2 = currentTiles.size() - count;
            float sum = 0.0F;
            int k = 0;
            while (true) {
              int[] w = zoomAnimator.zzc;
              if (k >= w.length) {
                break;
              }
              double d = w[k];
              float[] bw = zzu.zza;
              // Bucket k is weighted by zzu.zza[k], or 1 past that table. Example: 4 wanted, 2
              // exact, 1 one level up and 1 unmatched give (2*w0 + w1 + 1) / 4.
              sum = (float) (d * (k >= bw.length ? 1.0 : bw[k]) + sum);
              k++;
            }
            progress = (sum + count2) / currentTiles.size();
          } else {
            progress = 1.0F;
          }
          // Elapsed time since the last frame, scaled by progress, is accumulated; the ANIMATING
          // total grows only in that state.
          float weight = (nowMicros - zoomAnimator.zzg) * progress;
          zoomAnimator.zzk += weight;
          if (zoomAnimator.zzh == zzt.ANIMATING) {
            zoomAnimator.zzl += weight;
          }
        }
        boolean begin = (viewportVersion & 2) != 0;
        zzt state = zoomAnimator.zzh;
        zzt animating = zzt.ANIMATING;
        // Bit 2 set while not animating, or a forced restart, begins a new animation. A pending
        // RESOLVING_TILES phase is finished first, then counters and telemetry are reset.
        if (state != animating && begin || zoomAnimator.zzn) {
          if (state == zzt.RESOLVING_TILES) {
            zoomAnimator.zza(nowMicros);
          }
          zoomAnimator.zzi = nowMicros;
          zoomAnimator.zzk = 0.0F;
          zoomAnimator.zzl = 0.0F;
          zoomAnimator.zzj = 0L;
          zoomAnimator.zzh = animating;
          com.google.android.libraries.maps.gk.zzb animatorTelemetry = zoomAnimator.zzf;
          animatorTelemetry.zzn = 0;
          animatorTelemetry.zzo = 0;
          animatorTelemetry.zzp = 0;
          animatorTelemetry.zzq = 0;
          animatorTelemetry.zzh = 0;
          animatorTelemetry.zzc = new int[100];
          zoomAnimator.zzn = false;
        }
        // When bit 2 clears, the state moves to RESOLVING_TILES and the animation duration is
        // recorded.
        if (zoomAnimator.zzh == animating && !begin) {
          zoomAnimator.zzh = zzt.RESOLVING_TILES;
          zoomAnimator.zzj = nowMicros - zoomAnimator.zzi;
          com.google.android.libraries.maps.gk.zzb animatorTelemetry = zoomAnimator.zzf;
          if (animatorTelemetry.zzn != 0 && animatorTelemetry.zzr == com.google.android.libraries.maps.gk.zzd.MAIN) {
            com.google.android.libraries.maps.gm.zze firstTelemetry =
                (com.google.android.libraries.maps.gm.zze) animatorTelemetry.zzl.zza((zzaa) zzal.zza_6);
            com.google.android.libraries.maps.gm.zze secondTelemetry =
                (com.google.android.libraries.maps.gm.zze) animatorTelemetry.zzl.zza((zzaa) zzal.zzb);
          }
        }
        // Resolving finishes once progress reaches 0.
        if (progress == 0.0F && zoomAnimator.zzh == zzt.RESOLVING_TILES) {
          zoomAnimator.zza(nowMicros);
        }
        zoomAnimator.zzg = nowMicros;
      }
    }

    // Hide tiles that are no longer drawn.
    boolean hiddenTile = false;
    for (com.google.android.libraries.maps.dh.zza tile : this.zzh) {
      if (!this.zzaj.contains(tile)) {
        tile.zza(zzdr.HIDDEN);
        hiddenTile = true;
      }
    }

    // Copied under zzx's lock so legend and version change together.
    zzh currentPrefetch = this.zzae_2;
    zzh tileSet = this.zzx;
    synchronized (tileSet) {
      currentPrefetch.zza = tileSet.zza;
      currentPrefetch.zzb = tileSet.zzb;
    }
    this.zzh.clear();
    HashMap<zzak, Integer> map = new HashMap<>();
    boolean zOrderChanged = false;
    for (com.google.android.libraries.maps.dh.zza tile : this.zzaj) {
      if (this.zzag) {
        long tileVersion = tile.zzk();
        // Type zzn tiles whose version differs from the snapshot are restyled. A mode without zze
        // makes the tile call zzm and requests a refresh, and the tile is left out of zzh.
        if (currentPrefetch.zza != tileVersion) {
          hiddenTile = true;
          com.google.android.libraries.maps.dh.zzb mode = tile.zza(this.zzae_2.zzb, this.zzaf, this.zzg.zzg());
          zzak tileType = tile.zzf();
          map.put(tileType, map.containsKey(tileType) ? map.get(tileType) + 1 : 1);
          if (mode == com.google.android.libraries.maps.dh.zzb.Z_ORDER) {
            zOrderChanged = true;
          }
          if (!mode.zze) {
            tile.zzm();
            this.zzk = true;
            continue;
          }
          tile.zzb(this.zzae_2.zza);
        }
      }
      if (tile instanceof com.google.android.libraries.maps.df.zzr) {
        com.google.android.libraries.maps.df.zzr renderableTile = (com.google.android.libraries.maps.df.zzr) tile;
        // For other types, a tile styled with a legend other than the fetcher's current one is
        // left out of zzh.
        if (!this.zzag) {
          zzad legend = renderableTile.zza_6;
          if (legend != null && legend != this.zzg.zzg) {
            zzad fetcherLegend = this.zzg.zzg;
            continue;
          }
        }
        // Ordinal 1 and ordinal 2 of the tile's state report different events for this layer's
        // type to the sink.
        int ordinal = renderableTile.zzd.ordinal();
        if (ordinal != 1) {
          if (ordinal == 2) {
            this.zzu_2.zzb(this.zzc);
          }
        } else {
          this.zzu_2.zza(this.zzc);
        }
      }
      tile.zza(this.zzE, this::zzk);
      // Type zzn uses the DEFAULT mode, others the draw mode's. A true result counts as a change,
      // and the first one for type zzak.zza reports to the sink.
      if (tile.zza(this.zzc == zzak.zzn ? zzdr.DEFAULT : this.zzg.zzf_2.zzj)) {
        if (!this.zzL && this.zzc == zzak.zza) {
          this.zzL = true;
          this.zzu_2.zzb();
        }
        hiddenTile = true;
      }
      if (tile instanceof com.google.android.libraries.maps.df.zzr) {
        com.google.android.libraries.maps.df.zzr renderableTile = (com.google.android.libraries.maps.df.zzr) tile;
        zzx[] requests = renderableTile.zze;
        if (requests != null) {
          zzad legend = renderableTile.zza_6;
          float zoom = this.zzE.zzk().zzj;
          for (zzx request : requests) {
            int flags = request.zza;
            // Bit 2 requires zoom at least zzc and bit 4 requires zoom below zzd. Example: zzc 10
            // with zoom 9.5 and bit 2 set skips the request.
            if (((flags & 2) == 0 || !(zoom < request.zzc)) && ((flags & 4) == 0 || !(zoom >= request.zzd))) {
              List legendIds = request.zze;
              // An empty id list matches every legend.
              if (legendIds.isEmpty() || legend != null && legendIds.contains(legend.zzy.getNumber())) {
                // Each request is sent at most once every twelve hours.
                zzk throttle = this.zzf_2;
                int index = request.zzb;
                long now = throttle.zzc.zzb();
                Long last;
                long delta;
                if (throttle.zza.containsKey(index) && (last = throttle.zza.get(index)) != null) {
                  delta = now - last;
                } else {
                  // A request never sent before always passes the twelve-hour check.
                  delta = Long.MAX_VALUE;
                }
                if (delta > TimeUnit.HOURS.toMillis(12L)) {
                  throttle.zzb.zza(new com.google.android.libraries.maps.jh.zze(new int[] {index}));
                  throttle.zza.put(index, now);
                }
              }
            }
          }
        }
      }
      this.zzh.add(tile);
    }
    for (zzak type : map.keySet()) {
      int capacity = String.valueOf(type).length() + 17;
      new StringBuilder(capacity);
      Integer count = map.get(type);
    }
    // A z-order change makes the renderer and each of its stages, plus any post-processor,
    // rebuild.
    if (zOrderChanged) {
      zzag renderer = this.zzw_2;
      renderer.zzd.zzb();
      zzck stages = renderer.zze;
      if (stages.zza != null) {
        zzdb[] stageList = stages.zzb;
        for (zzdb stage : stageList) {
          stage.zzb();
        }
      }
      zzcp postProcessor = renderer.zzk;
      if (postProcessor != null) {
        postProcessor.zza();
      }
    }
    // The event fan-out copy is replaced under its lock.
    synchronized (this.zzI) {
      this.zzI.clear();
      this.zzI.addAll(this.zzh);
    }
    // On any change: notify the listener, and when the first tile is visible and every wanted tile
    // is loaded, send the first-render report once and set zzN for zza().
    if (hiddenTile) {
      zzq listener = this.zzl;
      if (listener != null) {
        listener.zza();
      }
      if (this.zzL && this.zzo) {
        synchronized (this.zzR) {
          if (!this.zzM) {
            this.zzM = true;
            this.zzu_2.zzc();
            com.google.android.libraries.maps.fs.zzd surface = this.zzv_2;
            com.google.android.libraries.maps.gn.zzb flag = com.google.android.libraries.maps.ft.zza.zza;
            try {
              // An IllegalStateException from the surface call is ignored, so the flags below are
              // still set.
              surface.zzh.zza();
            } catch (IllegalStateException e) {
            }
          }
          this.zzN = true;
        }
      }
      zzk();
    }
    this.zzB = !hiddenTile;
    if (hiddenTile) {
      this.zzw_2.zzh();
    }
    this.zzaj.clear();
    // After zzd, the frame callback is removed and one more redraw is requested.
    if (this.zzah) {
      this.zzah = false;
      this.zzw_2.zzc.remove(this.zzZ);
      this.zzw_2.zzh();
    }
  }

  /**
   * Hook run by zzc on attach; empty here.
   */
  public void zzm() {}

  /**
   * Hook run by zzd on detach; empty here.
   */
  public void zzn() {}

  /**
   * Refreshes the fetcher and layout when the label source is a zzl whose zze() is true.
   */
  public final synchronized void zzo() {
    com.google.android.libraries.maps.cl.zzi labelSource = this.zzA;
    if (labelSource != null && labelSource instanceof com.google.android.libraries.maps.ck.zzl
        && ((com.google.android.libraries.maps.ck.zzl) labelSource).zze()) {
      zzg();
    }
  }
}

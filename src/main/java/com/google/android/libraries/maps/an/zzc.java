package com.google.android.libraries.maps.an;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/** A class to find the top level fragment in the activity. */
public final class zzc {
  private final FragmentManager zza;

  /** Find the top fragment by looking up the back stack entry name, it is either activity tag or
   * dialog tag. If neither tag matches, it returns null. */
  public final Fragment zza() {
    // Matched with endsWith, so names may carry a prefix before the tag; the activity tag wins
    // over the dialog tag.
    String topName = zzb();

    // This is the activity level tag.
    String activityTag = zze.ACTIVITY_FRAGMENT.zzc;
    if (topName.endsWith(activityTag)) {
      return zza(zze.ACTIVITY_FRAGMENT);
    }

    // This is the dialog level tag.
    String dialogTag = zze.DIALOG_FRAGMENT.zzc;
    if (topName.endsWith(dialogTag)) {
      return zza(zze.DIALOG_FRAGMENT);
    }

    return null;
  }

  private final Fragment zza(zze tag) {
    return zza.findFragmentByTag(tag.zzc);
  }

  public zzc(FragmentActivity activity) {
    this.zza = activity.getSupportFragmentManager();
  }

  public final String zzb() {
    FragmentManager.BackStackEntry topEntry = zzc();
    // A missing or unnamed top entry gives an empty string, never null.
    return topEntry != null && topEntry.getName() != null ? topEntry.getName() : "";
  }

  public final FragmentManager.BackStackEntry zzc() {
    // Reads the manager's back stack list directly; null or empty means no top entry.
    ArrayList<BackStackRecord> backStack =
        this.zza.mBackStack;
    int n = backStack != null ? backStack.size() : 0;
    if (n > 0) {
      // The last element is the most recently added entry.
      return this.zza.mBackStack.get(n - 1 + 0);
    }
    return null;
  }
}

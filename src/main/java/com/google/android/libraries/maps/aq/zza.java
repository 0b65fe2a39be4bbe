package com.google.android.libraries.maps.aq;

import androidx.work.d_2;

import com.google.android.libraries.maps.jj.zzae;

// Worker whose members are stubs that always throw NoSuchMethodError.
public class zza extends d_2 {

  protected zza() {
    super(null, null);
  }

  public final zzae<d_2.a_2> startWork_2() {
    throw new NoSuchMethodError();
  }

  @Override
  public final void onStopped() {
    throw new NoSuchMethodError();
  }
}

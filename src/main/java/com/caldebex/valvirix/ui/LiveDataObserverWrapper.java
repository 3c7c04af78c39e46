package com.caldebex.valvirix.ui;

import androidx.lifecycle.Observer;

import me.t_2;

/**
 * Adapts the wrapped object to Observer by forwarding each value to its i method. equals and
 * hashCode both derive from a().
 */
final class LiveDataObserverWrapper implements Observer, me.n_2 {
  private final le.l_2 function;

  LiveDataObserverWrapper(le.l_2 function) {
    this.function = function;
  }

  @Override
  public final Xd.g_2<?> a() {
    return this.function;
  }

  @Override
  public final void onChanged(Object p0) {
    this.function.i(p0);
  }

  @Override
  public final boolean equals(Object other) {
    return (other instanceof Observer && other instanceof me.n_2) ? t_2.b(a(), ((me.n_2)other).a()) : false;
  }

  @Override
  public final int hashCode() {
    return a().hashCode();
  }
}

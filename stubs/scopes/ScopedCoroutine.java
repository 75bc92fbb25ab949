// Stand-in for kotlinx.coroutines' scope coroutine, with its completing step.
package scopes;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public class ScopedCoroutine extends ScopeCoroutine<Object> {
  public ScopedCoroutine(CoroutineContext context, Continuation<Object> uCont) {
    super(context, uCont);
  }

  public Object tryComplete(Object state) {
    return makeCompletingOnce$kotlinx_coroutines_core(state);
  }
}

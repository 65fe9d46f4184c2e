@file:JvmName("b")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.e2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block at once in the calling thread, inside the thread context of the completion,
 * and passes its result or failure on to the completion unless the block suspends.
 */
internal fun <R, T> (suspend R.() -> T).a(receiver: R, completion: Continuation<T>) {
    probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread context is applied only while the block runs, and the finally
        // restores it even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw, including one from restoring the context, goes to the completion. The return
        // keeps it from being resumed twice.
        completion.resumeWithException(e)
        return
    }
    // When suspended, the block resumes the completion itself later.
    if (value == COROUTINE_SUSPENDED) return
    completion.resume(value as T)
}

/**
 * Runs the block at once in the given scope coroutine and returns either
 * COROUTINE_SUSPENDED or the final unboxed state; a failed state is thrown.
 */
internal fun <T, R> ScopeCoroutine<T>.b(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw becomes a failed state, so it passes through makeCompletingOnce like any other
        // result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // still waiting for children to finish
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        throw recoverStackTrace(state.cause, uCont)
    }
    return state.unboxState()
}

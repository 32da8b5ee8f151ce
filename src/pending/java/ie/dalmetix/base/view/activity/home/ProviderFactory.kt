/*
 * Turns an index fixed at construction into a no-argument function whose result depends on that
 * index. Branches return Unit, a constant, a fresh state, a built result, serializers, static
 * members, or values from repository calls. Two branches always throw. Nothing is cached, so each
 * invoke re-runs the chosen branch.
 */
package ie.dalmetix.base.view.activity.home

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock
import androidx.lifecycle.g1
import appcontext.AppContextHolder
import g4.m0
import ie.dalmetix.base.model.filter.Filter
import ie.dalmetix.base.model.filter.FilterType
import ie.dalmetix.base.model.filter.Sort
import ie.dalmetix.base.model.login.LoginRepo
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import kotlinx.serialization.SerializationException
import p20.b0
import p20.d0_2
import p20.d_2
import p20.r_2
import p20.y_2

// Each index selects one of several unrelated provider bodies.
class ProviderFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Indices 0 to 28 have their own branch. Any other value, negatives included, returns
        // d_2.a.
        return when (index) {
            0 -> {
                // Index 0 never yields a value; invoking it always throws.
                throw IllegalStateException("Not provided")
            }
            1 -> {
                Unit
            }
            2 -> {
                Unit
            }
            3 -> {
                // Index 3 yields the largest Int, 2147483647.
                Int.MAX_VALUE
            }
            4 -> {
                Unit
            }
            5 -> {
                Unit
            }
            6 -> {
                Unit
            }
            7 -> {
                // A new state object is created on every invoke, so two calls never share one.
                mutableStateOf("")
            }
            8 -> {
                PlaylistRepo.ignorePodcastFeedsStarted()
            }
            9 -> {
                TritonOnDemandManager.unitResult()
            }
            10 -> {
                // Throws if the holder instance or its context is null, because the cast targets a
                // non-null Application.
                AppContextHolder.instance?.context as Application
            }
            11 -> {
                InfiniteTransitionClock.a()
            }
            12 -> {
                g1()
            }
            13 -> {
                val builder = u3.e_2();
                // Runs in full on each call: a new builder is made, one initializer is added, then
                // the builder is built.
                builder.addInitializer(j4.c_2.a_2::class, m0(21))
                builder.build()
            }
            14 -> {
                // Like index 0, this branch never returns a value.
                throw SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
            }
            15 -> {
                Unit
            }
            16 -> {
                // Indices 16 to 18 and 22 to 24 each return a serializer from the matching model
                // type's factory, called anew on every invoke.
                Filter.buildSerializer()
            }
            17 -> {
                FilterType.createSerializer()
            }
            18 -> {
                Sort.createSerializer()
            }
            19 -> {
                // Indices 19 and 20 call into LoginRepo again on every invoke instead of reusing
                // an earlier result.
                LoginRepo.homeActivityClass()
            }
            20 -> {
                LoginRepo.launchHomeForCurrent()
            }
            21 -> {
                u3.b
            }
            22 -> {
                Routes.createSerializer()
            }
            23 -> {
                Routes.FragmentStreams.createStringListSerializer()
            }
            24 -> {
                Routes.Page.createPageSerializer()
            }
            25 -> {
                // Indices 21 and 25 to 28 return static members as they read at call time.
                d0_2.a
            }
            26 -> {
                y_2.a
            }
            27 -> {
                r_2.b
            }
            28 -> {
                b0.a
            }
            else -> {
                d_2.a
            }
        }
    }
}

/*
 * Static helpers that each build or call one platform or library object and return it as is: a
 * video performance point, media metrics event builders, a comparator-ordered priority queue, and
 * the keyboard navigation cluster flag on an app bar. They share no state and need no call order,
 * and three of them do nothing.
 */
package com.google.firebase

import android.media.MediaCodecInfo
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.TrackChangeEvent
import com.google.android.material.appbar.AppBarLayout
import java.util.Comparator
import java.util.PriorityQueue

public object TimestampExternalSyntheticApiModelOutline0 {
    @JvmStatic
    public fun createPerformancePoint(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    public fun createNetworkEventBuilder(): NetworkEvent.Builder {
        return NetworkEvent.Builder()
    }

    @JvmStatic
    public fun createPlaybackErrorEventBuilder(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    public fun createTrackChangeEventBuilder(trackType: Int): TrackChangeEvent.Builder {
        return TrackChangeEvent.Builder(trackType)
    }

    @JvmStatic
    public fun <T> createPriorityQueue(comparator: Comparator<in T>): PriorityQueue<T> {
        // The queue's head is the least element under the given comparator, and ties come out in
        // no set order.
        return PriorityQueue(comparator)
    }

    @JvmStatic
    public fun noOp() {
    }

    @JvmStatic
    public fun setKeyboardNavigationCluster(obj: AppBarLayout, isCluster: Boolean) {
        // The flag is passed straight to the view, and nothing is stored here.
        obj.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    public fun noOp2() {
    }

    @JvmStatic
    public fun noOp3() {
    }
}

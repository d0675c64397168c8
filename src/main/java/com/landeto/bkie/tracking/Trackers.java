package com.landeto.bkie.tracking;

/**
 * The tracker sets TrackManager uses: the debug set until TrackManager.init, then the production
 * set, whose trackers init starts one by one.
 */
public final class Trackers {

    private Trackers() {
    }

    public static BkieTracker[] debugTrackers() {
        return new BkieTracker[]{new LogTracker()};
    }

    public static BkieTracker[] productionTrackers() {
        return new BkieTracker[]{
                new AnswersTracker(),
                new AdjustTracker(),
                new AmplitudeTracker(),
                new AnalyticsTacker(),
                new BatchTracker(),
                new FacebookTracker(),
                new FirebaseTracker(),
                new FHMMobileAds()
        };
    }
}

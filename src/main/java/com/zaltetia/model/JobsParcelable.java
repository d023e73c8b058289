/*
 * Carries an array of Job objects to and from an Android Parcel. writeToParcel writes the array,
 * and CREATOR's createFromParcel passes the parcel to the private constructor, which reads that
 * array back.
 */
package com.zaltetia.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class JobsParcelable implements Serializable {

    public static final Parcelable.Creator<JobsParcelable> CREATOR = new Parcelable.Creator<JobsParcelable>() {
        public JobsParcelable createFromParcel(Parcel in) {
            return new JobsParcelable(in);
        }

        public JobsParcelable[] newArray(int size) {
            return new JobsParcelable[size];
        }
    };
    private Job[] jobData;

    /**
     * Keeps the caller's array reference as is, without copying it.
     */
    public JobsParcelable(Job[] jobData) {
        this.jobData = jobData;
    }

    private JobsParcelable(Parcel in) {
        @SuppressWarnings("rawtypes")
        Object[] o = in.readArray(Job.class.getClassLoader());
        ArrayList<Job> jobs = new ArrayList<Job>();
        for (Object x : o) {
            jobs.add((Job) x);
        }
        jobData = jobs.toArray(new Job[0]);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeArray(jobData);
    }

    /**
     * Returns the held array itself, so a caller's changes to it show up here as well.
     */
    public Job[] extractData() {
        return jobData;
    }

}

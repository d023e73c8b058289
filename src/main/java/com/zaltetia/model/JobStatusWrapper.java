/*
 * Wraps a JobStatus so that turning the wrapper into a string yields only the status's name.
 */
package com.zaltetia.model;

public class JobStatusWrapper {

    private JobStatus myStatus;

    public JobStatusWrapper(JobStatus newStatus) {
        this.myStatus = newStatus;
    }

    public String toString() {
        return myStatus.getJobStatusName();
    }

}

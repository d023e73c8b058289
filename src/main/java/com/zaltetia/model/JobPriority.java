/*
 * Holds one JOB_PRIORITY row (key, name and icon text) as a plain entity with no session or
 * relations; JobPriorityDao fills it through the three-argument constructor or the setters and
 * reads it through the getters.
 */
package com.zaltetia.model;

/** 
 * Entity mapped to table JOB_PRIORITY.
 */
public class JobPriority {

    private Long JobPriorityID;
    private String JobPriorityName;
    private String Icon;

    public JobPriority() {
    }

    /**
     * Leaves the name and icon null.
     */
    public JobPriority(Long JobPriorityID) {
        this.JobPriorityID = JobPriorityID;
    }

    public JobPriority(Long JobPriorityID, String JobPriorityName, String Icon) {
        this.JobPriorityID = JobPriorityID;
        this.JobPriorityName = JobPriorityName;
        this.Icon = Icon;
    }

    public Long getJobPriorityID() {
        return JobPriorityID;
    }

    public void setJobPriorityID(Long JobPriorityID) {
        this.JobPriorityID = JobPriorityID;
    }

    public String getJobPriorityName() {
        return JobPriorityName;
    }

    public void setJobPriorityName(String JobPriorityName) {
        this.JobPriorityName = JobPriorityName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

}

/*
 * Tests the local database layer directly under Robolectric. The generated open helper's table
 * count is checked, and Job rows are read back across their client, note, part and status
 * relations. ModelFactory is checked for its lookup of the logged-in staff and its filter and
 * order of active jobs. Before each test the ModelFactory singleton is cleared, so
 * `getInstance(application)` builds a new session for that test's application.
 */
package com.zaltetia.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaltetia.utils.JobStatusEnum;
import com.zaltetia.utils.ModelFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private DaoSession session;

    @Before
    public void openDatabase() throws Exception {
        // Clears the private static singleton by reflection; without this a session from an
        // earlier test would be reused.
        Field instance = ModelFactory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        session = ModelFactory.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
    }

    @Test
    public void devOpenHelperCreatesEveryRegisteredTable() {
        // A separately named database, so the count covers a helper's fresh schema, not the
        // session's database.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "tables-db", null)
                .getWritableDatabase();
        // The two excluded tables are created by Android and SQLite themselves, so only app tables
        // are counted.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name NOT IN "
                + "('android_metadata', 'sqlite_sequence')", null);
        c.moveToFirst();
        // Must change whenever an entity table is added or removed.
        assertEquals(35, c.getInt(0));
        c.close();
        db.close();
    }

    @Test
    public void jobRelationsReadBackWhatWasWritten() {
        session.getClientDao().insert(new Client(7L));
        Job job = new Job(70L);
        job.setClientID(7L);
        job.setStaffID(1L);
        session.getJobDao().insert(job);
        session.getJobNoteDao().insert(new JobNote(1L, 70L, 3L, null, "first", new Date(), false, false));
        // This note points at job 71, so `getNotes` on job 70 must return one note, not two.
        session.getJobNoteDao().insert(new JobNote(2L, 71L, 3L, null, "other job", new Date(), false, false));
        session.getPartDao().insert(new Part(5L));
        JobPart part = new JobPart(9L);
        part.setJobID(70L);
        part.setPartID(5L);
        session.getJobPartDao().insert(part);
        session.getJobStatusRecordDao().insert(
                new JobStatusRecord(null, 1L, 70L, JobStatusEnum.STARTED.getValue(), new Date(), "0", "0"));

        Job read = session.getJobDao().load(70L);
        assertEquals(Long.valueOf(7L), read.getClient().getClientID());
        assertEquals(1, read.getNotes().size());
        assertEquals("first", read.getNotes().get(0).getDescription());
        assertEquals(Long.valueOf(5L), read.getParts().get(0).getPartID());
        assertEquals(JobStatusEnum.STARTED.getValue(), read.getJobStatusRecords().get(0).getJobStatusID());
        assertEquals(1, read.getClient().getJobs().size());
        // Checks the part-to-job-part relation from the other side.
        assertEquals(Long.valueOf(70L), session.getPartDao().load(5L).getJobParts().get(0).getJobID());
    }

    @Test
    public void modelFactoryFindsTheLoggedInStaffAndTheirActiveJobs() {
        ModelFactory factory = ModelFactory.getInstance();
        // Null before any login record exists.
        assertNull(factory.getStaffLoggedIn());
        Staff staff = new Staff(4L);
        staff.setUserName("anna");
        session.getStaffDao().insert(staff);
        session.getLoginRecordDao().insert(new LoginRecord(1L, 4L, new Date(), true));
        assertEquals("anna", factory.getStaffLoggedIn().getUserName());

        // One day in milliseconds; the dates below are whole days after the epoch.
        long day = 24 * 3600 * 1000L;
        List<Job> jobs = new ArrayList<Job>();
        // Of these five jobs, 4 belongs to staff 8, and 2 and 5 are completed or closed, so only 1
        // (day 3) and 3 (day 2) stay. The asserts expect earliest booking first: 3, then 1.
        jobs.add(job(1L, 4L, JobStatusEnum.STARTED, new Date(3 * day)));
        jobs.add(job(2L, 4L, JobStatusEnum.COMPLETED, new Date(day)));
        jobs.add(job(3L, 4L, JobStatusEnum.ASSIGN, new Date(2 * day)));
        jobs.add(job(4L, 8L, JobStatusEnum.ASSIGN, new Date(day)));
        jobs.add(job(5L, 4L, JobStatusEnum.CLOSED, new Date(day)));
        session.getJobDao().insertInTx(jobs);

        List<Job> active = factory.getAllActiveJobs(RuntimeEnvironment.getApplication());
        assertEquals(2, active.size());
        assertEquals(Long.valueOf(3L), active.get(0).getJobID());
        assertEquals(Long.valueOf(1L), active.get(1).getJobID());
    }

    private static Job job(Long id, Long staffID, JobStatusEnum status, Date booked) {
        Job job = new Job(id);
        job.setStaffID(staffID);
        job.setJobStatusID(status.getValue());
        job.setBookedDate(booked);
        return job;
    }
}

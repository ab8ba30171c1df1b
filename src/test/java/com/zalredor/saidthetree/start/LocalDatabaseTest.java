/*
 * Writes a draft record through the application's record DAO, finds it again by its file path and
 * deletes it. It then shows that clearing the log-in session leaves exactly one user row, and that
 * this row has no user name. The table must hold only this draft for the zero count to pass.
 */
package com.zalredor.saidthetree.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalredor.saidthetree.AppTestCase;
import com.zalredor.saidthetree.global.BaseApplication;
import com.zalredor.saidthetree.mvp.model.UserInfo;
import com.zalredor.saidthetree.mvp.presenter.LoginPresenter;
import com.zalredor.saidthetree.sql.LocalRecord;
import com.zalredor.saidthetree.sql.LocalRecordDBDao;
import com.zalredor.saidthetree.sql.UserInfoDao;

import org.junit.Test;

import java.util.List;

/** Drafts are kept and found by file in user.db; each log-in screen blanks the one user row. */
public class LocalDatabaseTest extends AppTestCase {

    @Test
    public void draftsAreKeptAndTheUserRowIsBlankedAtEveryLogin() {
        LocalRecordDBDao drafts = BaseApplication.getLocalRecordDao();
        LocalRecord draft = new LocalRecord();
        draft.setFilePath("/sdcard/TreeTalk/静夜思.mp3");
        draft.setTitle("静夜思");
        draft.setScore(92.5f);
        draft.setUserId("1002");
        drafts.insert(draft);
        // The query matches on the exact file path, and unique() expects at most one such row.
        LocalRecord found = (LocalRecord) drafts.queryBuilder()
                .where(LocalRecordDBDao.Properties.filePath.eq("/sdcard/TreeTalk/静夜思.mp3")).build().unique();
        assertEquals("静夜思", found.getTitle());
        // A delta of 0 requires the float score to come back exactly as stored.
        assertEquals(92.5f, found.getScore(), 0f);
        drafts.deleteByKey(found.getId());
        // A count of 0 shows the table held nothing besides this draft.
        assertEquals(0, drafts.count());

        UserInfoDao users = BaseApplication.getDaoSession().getUserInfoDao();
        users.insertOrReplace(new UserInfo(0, "13800000000", "9", "小树", "1", "北京"));
        // Called twice to show that repeated log-in screens neither add rows nor remove the row;
        // it stays, with its fields blanked.
        new LoginPresenter().clearUserSession();
        new LoginPresenter().clearUserSession();
        List<?> rows = users.loadAll();
        assertEquals(1, rows.size());
        assertNull(((UserInfo) rows.get(0)).getUserName());
    }
}

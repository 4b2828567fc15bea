package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calls of callers not in the build yet (Application, MainActivity's log-off, NoticeActivity), made
 * on StorageManager's database as they make them.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	@Before
	public void start() {
		Stores.start(RuntimeEnvironment.getApplication());
	}

	@After
	public void forget() throws Exception {
		Stores.forget();
	}

	@Test
	public void logOffUpdatesTheStoredUserByItsTableName() {
		assertNull(StorageManager.getInstance().getUser());
		CacheManager db = StorageManager.getInstance().getSessionManager();
		// Application.saveObject
		DbSession dao = db.getDao();
		dao.createTable(User.class);
		User user = new User();
		user.setUserName("wangwu");
		user.setAuthenticated(true);
		dao.save(user);
		db.releaseDao(dao);
		// MainActivity, btn_logOff
		DbSession dbHelper = db.openSession();
		ContentValues cv = new ContentValues();
		cv.put("autoLogin", 1);
		assertTrue(dbHelper.update("com_fenlevel_smarthomehelper_entity_user", cv, "userName=?",
				new String[] { "wangwu" }));
		db.closeSession(dbHelper);

		User read = StorageManager.getInstance().getCurrentUser();
		assertEquals("wangwu", read.getUserName());
		assertEquals(1, read.getAutoLogin());
		assertTrue(read.getAuthenticated());
	}

	@Test
	public void readNoticeIsKeptUntilTheNextOne() {
		// NoticeActivity: opening a type-3 notice stores it; the list asks for it by nid
		for (int nid : new int[] { 5, 8 }) {
			CacheManager manager = StorageManager.getInstance().getSessionManager();
			DbSession session = manager.getDbSession();
			if (!session.tableExists(Notice.class)) {
				session.createTable(Notice.class);
			} else {
				session.clearTable(Notice.class, null);
			}
			Notice notice = new Notice();
			notice.setNid(nid);
			session.save(notice);
			manager.releaseSession(session);
		}
		DbSession session = StorageManager.getInstance().getSessionManager().getDbSession();
		assertEquals(0, session.query(Notice.class, false, "nid = 5", null, null, null, null).size());
		assertEquals(1, session.query(Notice.class, false, "nid = 8", null, null, null, null).size());
	}
}

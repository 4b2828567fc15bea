package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The input checks the register, login and one-key-help forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

	@Test
	public void phoneAndEmailChecks() {
		assertTrue(DialogUtils.isMobileNumber("13812345678"));
		assertFalse(DialogUtils.isMobileNumber("1381234567"));
		assertFalse(DialogUtils.isMobileNumber("23812345678"));
		assertTrue(DialogUtils.isPhoneNumber("010-12345678"));
		assertTrue(DialogUtils.isValidPhone("13812345678"));
		assertFalse(DialogUtils.isPhoneNumber("12345"));
		assertTrue(DialogUtils.isEmail("user@example.com"));
		assertFalse(DialogUtils.isValidEmail("user@"));
	}

	@Test
	public void addressChecks() {
		assertTrue(DialogUtils.isValidIp("192.168.1.255"));
		assertFalse(DialogUtils.isValidIp("192.168.1.256"));
		assertFalse(DialogUtils.isValidIp("192.168.1"));
		assertTrue(DialogUtils.isValidPort("8028"));
		assertFalse(DialogUtils.isValidPort("0"));
		assertFalse(DialogUtils.isValidPort("65536"));
		assertFalse(DialogUtils.isValidPort("80a"));
	}

	@Test
	public void emptyBlankAndNumericChecks() {
		assertTrue(DialogUtils.isEmpty(""));
		assertTrue(DialogUtils.isEmpty(null));
		assertFalse(DialogUtils.isEmpty(" "));
		assertTrue(DialogUtils.isBlank(" "));
		assertFalse(DialogUtils.isBlank(" a"));
		assertTrue(DialogUtils.isNumeric("2130837563"));
		assertFalse(DialogUtils.isNumeric(""));
		assertFalse(DialogUtils.isNumeric("12a"));
	}
}

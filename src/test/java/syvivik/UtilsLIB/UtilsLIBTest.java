/*
 * Checks that starting the server makes UtilsLIB write config.yml and both language files, and
 * that /utilslib langs lists en_US and de_DE to a joined player.
 */
package syvivik.UtilsLIB;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class UtilsLIBTest extends ServerFixture {

	@Test
	public void enablesWritesItsFilesAndAnswersUtilslib() throws Exception {
		assertTrue(new File("plugins/UtilsLIB/config.yml").isFile());
		assertTrue(new File("plugins/UtilsLIB/lang/en_US.lang").isFile());
		assertTrue(new File("plugins/UtilsLIB/lang/de_DE.lang").isFile());
		String out = run("join Steve", "as Steve /utilslib langs");
		assertTrue(out, out.contains("[Steve] [LangAPI] languages: [en_US,de_DE]"));
	}
}

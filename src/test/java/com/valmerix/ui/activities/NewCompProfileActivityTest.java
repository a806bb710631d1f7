package com.valmerix.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import com.valmerix.retrofit2.Answer;
import com.valmerix.stubs.BackEndStub;
import com.valmerix.uppsc.R;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile screen as the host opens it, against the back end stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NewCompProfileActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer backEnd;

	@Before
	public void startBackEnd() throws Exception {
		Path data = folder.newFile("data.tsv").toPath();
		Files.writeString(data, "user\tu1\ttoken-ana\tAna Rao\nuser\tu2\ttoken-ben\tBen Iqbal\n"
			+ "upload\tu2\tPolity notes\nupload\tu2\tModern history quiz\n");
		backEnd = BackEndStub.start(URI.create(app.getString(R.string.back_end_url)).getPort(), data);
		app.getSharedPreferences("com.valmerix.uppscuser_data", Context.MODE_PRIVATE).edit()
			.putString("token", "token-ana").commit();
	}

	@After
	public void stopBackEnd() {
		backEnd.stop(0);
	}

	private NewCompProfileActivity open(String userId) {
		Intent intent = new Intent(app, NewCompProfileActivity.class)
			.putExtra("userId", userId).putExtra("sourceUrl", "profile-link");
		return Robolectric.buildActivity(NewCompProfileActivity.class, intent).setup().get();
	}

	/** Waits for an answer, which comes back on OkHttp's own thread, and gives "code body". */
	private static String await(Supplier<Answer> answer) throws InterruptedException {
		for (int i = 0; i < 200 && answer.get() == null; i++)
			Thread.sleep(50);
		return answer.get().getCode() + " " + answer.get().getBody();
	}

	@Test
	public void opensAUsersProfileAndBlocksThatUser() throws Exception {
		NewCompProfileActivity activity = open("u2");
		var viewModel = activity.getCommonViewModel();
		assertEquals("200 {\"userId\":\"u2\",\"name\":\"Ben Iqbal\",\"blocked\":false}", await(viewModel::getUserInfo));
		assertEquals("200 {\"userId\":\"u2\",\"uploads\":2,\"blockedBy\":0}", await(viewModel::getCommonCounts));
		assertEquals("200 {\"userId\":\"u2\",\"uploads\":[\"Polity notes\",\"Modern history quiz\"]}",
			await(viewModel::getTeacherUploads));

		shadowOf(activity).clickMenuItem(R.id.block_user);
		assertEquals("200 {\"userId\":\"u2\",\"blocked\":true}", await(viewModel::getBlockedUser));
		viewModel.setUserInfo(null);
		new UserInfoFetch(activity).invoke();
		assertEquals("200 {\"userId\":\"u2\",\"name\":\"Ben Iqbal\",\"blocked\":true}", await(viewModel::getUserInfo));
	}

	@Test
	public void keepsTheBackEndsRefusals() throws Exception {
		var viewModel = open("u9").getCommonViewModel();
		assertEquals("404 {\"error\":\"no such user\"}", await(viewModel::getUserInfo));
		assertEquals("200 {\"userId\":\"u9\",\"uploads\":[]}", await(viewModel::getTeacherUploads));

		app.getSharedPreferences("com.valmerix.uppscuser_data", Context.MODE_PRIVATE).edit()
			.putString("token", "signed-out").commit();
		assertEquals("401 {\"error\":\"unauthorized\"}", await(open("u2").getCommonViewModel()::getUserInfo));
	}
}

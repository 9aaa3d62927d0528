/*
 * Tests IHeartApi against the local iHeart host from StandInHosts, and its parsers and response
 * handlers directly. Every callback appends one entry to calls, so a test waits for a count and
 * then reads results by position. setUp stores a signed-in login through SessionStore before each
 * test.
 */
package com.galsaza.action.iheart;

import static com.galsaza.MainLooper.waitFor;
import static org.junit.Assert.*;


import com.galsaza.hosts.StandInHosts;
import com.galsaza.model.account.LoginAccount;
import com.galsaza.model.iheart.GenreItem;
import com.galsaza.model.iheart.SkipInfo;
import com.galsaza.model.iheart.StationEntry;
import com.galsaza.model.iheart.station.detail.StationDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class IHeartApiTest {
	StandInHosts hosts;
	/**
	 * Mixes strings and lists: "ok" or "failed" from favorite, "hour/day" skip counts from stream,
	 * and station lists.
	 */
	List<Object> calls = new ArrayList<>();

	FavoriteCallback favorite = new FavoriteCallback() {
		public void onSuccess() {
			calls.add("ok");
		}

		public void onFailure() {
			calls.add("failed");
		}
	};

	BaseCallback stream = new BaseCallback() {
		public void onSuccess(SkipInfo skips) {
			calls.add(skips.hourSkipsRemaining + "/" + skips.daySkipsRemaining);
		}

		public void onFailure() {
			calls.add("failed");
		}
	};

	@Before
	public void setUp() throws Exception {
		hosts = new StandInHosts().pointSettings();
		LoginAccount login = new LoginAccount();
		login.profileId = "1001";
		login.sessionId = "session-1001";
		SessionStore.saveLoginInfo(login);
	}

	@After
	public void tearDown() {
		hosts.stop();
	}

	@Test
	public void favoritesAndStreamOfASignedInUser() throws Exception {
		// After this calls is [ok]; the loaded genres follow at index 1, the delete result at 2
		// and the skip counts at 3.
		IHeartApi.addFavorite("CR", "7001", favorite);
		waitFor(() -> calls.size() == 1);
		IHeartApi.getMyStationGenres(new StationsCallback() {
			public void onStationsLoaded(List<GenreItem> list) {
				calls.add(list);
			}

			public void onFailure() {
				calls.add("failed");
			}
		});
		waitFor(() -> calls.size() == 2);
		// The station at index 1 of the loaded list must be a StationDetails with the name and
		// artist image the host serves.
		StationDetails added = (StationDetails) ((List<?>) calls.get(1)).get(1);
		assertEquals("Coldplay Radio", added.name);
		assertEquals(AppConfig.iheartApiBase + "/v1/images/artist/42", added.imageUrl);
		IHeartApi.deleteFavorite("CR", "7001", favorite);
		waitFor(() -> calls.size() == 3);
		// Checks the host side, whose favorites map is keyed as type/id.
		assertFalse(hosts.iheart.favorites.containsKey("CR/7001"));
		IHeartApi.getStreamUrl("1469", "1469", "live", stream);
		waitFor(() -> calls.size() == 4);
		assertEquals("ok", calls.get(2));
		assertEquals("6/12", calls.get(3));
	}

	@Test
	public void parseStationsChoosesTheImageByTypeAndReadsNullAsEmpty() throws Exception {
		// Five stations, one per image rule. 'cr' in lower case still counts as CR and takes the
		// featured path for MOOD; TRACK uses trackSeed; CT uses seedShow; LR builds a live image
		// from the id; a CR with no usable seed gets no image.
		List<GenreItem> items = IHeartApi.parseStations(new JSONArray("[{id:1,type:'CR',stationType:'TRACK',trackSeed:'t'},"
				+ "{id:2,type:'cr',stationType:'MOOD',featuredStationId:'f'},{id:3,type:'CT',seedShow:'s'},"
				+ "{id:4,type:'LR',stationType:'null'},{id:5,type:'CR',stationType:'null',artistSeed:'null'}]"));
		String images = AppConfig.iheartApiBase + "/v1/images/";
		assertEquals(images + "track/t", items.get(0).imageUrl);
		assertEquals(images + "featured/f", items.get(1).imageUrl);
		assertEquals(images + "show/s", items.get(2).imageUrl);
		assertEquals(images + "live/4", items.get(3).imageUrl);
		// The text 'null' in a field is read as an empty string, not kept as is.
		assertEquals("", ((StationDetails) items.get(3)).stationType);
		assertEquals("", ((StationDetails) items.get(4)).artistSeed);
		assertNull(items.get(4).imageUrl);
		// An empty array yields null, not an empty list.
		assertNull(IHeartApi.parseStations(new JSONArray()));
	}

	@Test
	public void aStreamAnswerThatIsNotJsonFails() throws Exception {
		// The host answers with HTML, so parsing fails and stream's onFailure adds "failed".
		hosts.iheart.streamAnswer = "<html>busy</html>";
		IHeartApi.getStreamUrl("1469", "1469", "live", stream);
		waitFor(() -> calls.size() == 1);
		assertEquals("[failed]", calls.toString());
	}

	@Test
	public void emptyOrBrokenAnswersStillReachTheCallback() {
		// Status 204 with a null body still counts as success for both favorite handlers.
		new AddFavoriteHandler(favorite).onSuccess(204, null, null);
		new DeleteFavoriteHandler(favorite).onSuccess(204, null, null);
		new GenresHandler(new StationsCallback() {
			public void onStationsLoaded(List<GenreItem> list) {
				calls.add(list);
			}

			public void onFailure() {
				calls.add("failed");
			}
		}).onSuccess("<html>busy</html>");
		new StationsHandler(new StationEntriesCallback() {
			public void onStations(List<StationEntry> list) {
				calls.add(list.size() + " " + list.get(0).name);
			}

			public void onError(Throwable e) {
				calls.add("error");
			}
		}).onSuccess("{hits:[{id:1,name:'A',state:{id:2}},{id:3,name:'B',state:{id:4,name:'CA'}}]}");
		assertEquals("[ok, ok, failed, 1 B]", calls.toString());
	}
}

/*
 * Before each test, the stub BackendServer is started and MainActivity is built under Robolectric;
 * after each test, the server is stopped. A test first calls reach, which walks by reflection from
 * a screen's view model through the private fields of each use case down to one repository. It
 * then calls the repository's suspend functions from Java through await, which blocks on
 * runBlocking. Remote calls return an ApiResult, and data unwraps it only when it is a Success.
 * Locally stored lists are read as the first value their Flow emits, so each check sees the state
 * right after the preceding writes.
 */
package com.zaldedex.soltalia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.soltalia.stubs.BackendServer;
import com.zaldedex.soltalia.android.data.local.entity.DownloadedVideo;
import com.zaldedex.soltalia.android.data.local.entity.SettingsEntity;
import com.zaldedex.soltalia.android.data.local.entity.WatchHistoryVideo;
import com.zaldedex.soltalia.android.data.remote.ApiResult;
import com.zaldedex.soltalia.android.data.remote.response.ClipUp;
import com.zaldedex.soltalia.android.data.remote.response.Item;
import com.zaldedex.soltalia.android.data.remote.response.LiveAddressResponse;
import com.zaldedex.soltalia.android.data.remote.response.Show;
import com.zaldedex.soltalia.android.data.remote.response.contactForm.ContactUsForm;
import com.zaldedex.soltalia.android.data.remote.response.contactForm.ContactUsFormResponse;
import com.zaldedex.soltalia.android.data.remote.response.contactForm.Form;
import com.zaldedex.soltalia.android.data.remote.response.detail.DetailResponse;
import com.zaldedex.soltalia.android.data.remote.response.detail.OtherVideo;
import com.zaldedex.soltalia.android.data.remote.response.detail.Video;
import com.zaldedex.soltalia.android.data.remote.response.epg.EpgResponse;
import com.zaldedex.soltalia.android.data.remote.response.home.Episode;
import com.zaldedex.soltalia.android.data.remote.response.home.HomePageResponse;
import com.zaldedex.soltalia.android.data.remote.response.home.LatestVideo;
import com.zaldedex.soltalia.android.data.remote.response.list.game.GameListResponse;
import com.zaldedex.soltalia.android.data.remote.response.list.show.ShowListResponse;
import com.zaldedex.soltalia.android.data.remote.response.search.SearchResponse;
import com.zaldedex.soltalia.android.data.repository.DetailRepository;
import com.zaldedex.soltalia.android.data.repository.DownloadedListRepository;
import com.zaldedex.soltalia.android.data.repository.EpgRepository;
import com.zaldedex.soltalia.android.data.repository.FavoritesRepository;
import com.zaldedex.soltalia.android.data.repository.FormListRepository;
import com.zaldedex.soltalia.android.data.repository.GameListRepository;
import com.zaldedex.soltalia.android.data.repository.HomePageRepository;
import com.zaldedex.soltalia.android.data.repository.LiveAddressRepository;
import com.zaldedex.soltalia.android.data.repository.SearchRepository;
import com.zaldedex.soltalia.android.data.repository.SettingsRepository;
import com.zaldedex.soltalia.android.data.repository.ShowListRepository;
import com.zaldedex.soltalia.android.data.repository.WatchHistoryRepository;
import com.zaldedex.soltalia.android.ui.features.downloadlist.DownloadListViewModel;
import com.zaldedex.soltalia.android.ui.features.favorites.FavoritesViewModel;
import com.zaldedex.soltalia.android.ui.features.gamelist.GameListViewModel;
import com.zaldedex.soltalia.android.ui.features.livetv.LiveTvViewModel;
import com.zaldedex.soltalia.android.ui.features.mainscreen.MainScreenViewModel;
import com.zaldedex.soltalia.android.ui.features.search.SearchViewModel;
import com.zaldedex.soltalia.android.ui.features.settings.SettingsViewModel;
import com.zaldedex.soltalia.android.ui.features.showdetail.ShowDetailViewModel;
import com.zaldedex.soltalia.android.ui.features.staticpages.StaticPagesViewModel;
import com.zaldedex.soltalia.android.ui.features.videolist.VideoListViewModel;
import com.zaldedex.soltalia.android.ui.features.watchhistory.WatchHistoryViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import usecase.CombinedDetailUseCase;
import usecase.CombinedSearchUseCase;
import usecase.DetailUseCase;
import usecase.DownloadedListUseCase;
import usecase.EpgUseCase;
import usecase.FavoriteUseCase;
import usecase.FormListUseCase;
import usecase.GameListUseCase;
import usecase.HomePageUseCase;
import usecase.LiveAddressUseCase;
import usecase.SearchUseCase;
import usecase.SettingsUseCase;
import usecase.ShowListUseCase;
import usecase.WatchHistoryUseCase;

/**
 * The data layer as the app's own graph builds it: MainActivity's Hilt factory makes each screen's
 * view model, and the repository is taken from the use case the view-model component gave it. The
 * remote jobs run against the replacement server on the port RemoteModule's base URLs name.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * One server per test: it is started in start and stopped in stop, and the home page test also
     * stops it partway through to produce a failed request.
     */
    private BackendServer server;
    /**
     * ViewModelProvider(activity) in reach uses this activity's default factory, so view models
     * come from the same factory the app's screens use.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The server is started before the activity is built, so any request made while
        // MainActivity is being set up already has a server to reach.
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        // setup() takes the activity through create, start and resume, so it is fully started
        // before any view model is asked for.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void homePageHasItsSectionsAndNoServerIsAnError() throws Exception {
        // The path is MainScreenViewModel, then its HomePageUseCase field, then that use case's
        // HomePageRepository field.
        HomePageRepository home = reach(MainScreenViewModel.class, HomePageUseCase.class, HomePageRepository.class);
        // The lambda passes await's continuation c to the suspend call, and data fails the test
        // unless the result is a Success.
        HomePageResponse page = data(await((scope, c) -> home.getHomePage(c)));
        // The expected titles are listed in the order the server returns them, because titles
        // keeps the list order and assertEquals compares position by position.
        assertEquals(List.of("Renkli Bahçe - Arı ile Kelebek", "Uzay Yolcuları - Kuyruklu Yıldız", "Masal Treni - Sihirli Şemsiye"),
                titles(page.getClipUps(), ClipUp::getTitle));
        assertEquals(List.of("Minik Kaşifler - Kayıp Pusula", "Renkli Bahçe - Arı ile Kelebek", "Uzay Yolcuları - Mars Üssü",
                "Masal Treni - Sihirli Şemsiye"), titles(page.getLatestEpisodes(), Episode::getTitle));
        assertEquals(4, page.getFeatured().size());
        assertEquals(4, page.getPopularGames().size());

        // Once the server is stopped, the next request gets no HTTP response at all.
        server.stop();
        ApiResult<HomePageResponse> none = await((scope, c) -> home.getHomePage(c));
        // With no response, the Error carries a null code, unlike the 404 in the detail test; a
        // Success here would fail the cast with ClassCastException.
        assertNull(((ApiResult.Error) none).getCode());
    }

    @Test
    public void detailFindsShowsAndVideosByPathAndAnUnknownPathIsAnError() throws Exception {
        // Detail is one level deeper than the other screens: view model, then
        // CombinedDetailUseCase, then DetailUseCase, then DetailRepository.
        DetailRepository detail = reach(ShowDetailViewModel.class, CombinedDetailUseCase.class, DetailUseCase.class, DetailRepository.class);
        DetailResponse show = data(await((scope, c) -> detail.getDetail("/program/renkli-bahce", c)));
        assertEquals("Renkli Bahçe", show.getTitle());
        assertEquals(List.of("Renkli Bahçe - Çiçeklerin Şarkısı", "Renkli Bahçe - Yağmur Damlaları", "Renkli Bahçe - Arı ile Kelebek"),
                titles(show.getVideos(), Video::getTitle));
        // Each video in a show's detail carries its own show list, whose first entry names the
        // parent show again.
        assertEquals("Renkli Bahçe", show.getVideos().get(0).getShow().get(0).getTitle());

        DetailResponse video = data(await((scope, c) -> detail.getDetail("/video/masal-treni-sihirli-semsiye", c)));
        // A video path gives the detail of a single video, with an HLS playlist URL under the
        // server's media folder.
        assertEquals("http://localhost:8765/media/masal-treni-sihirli-semsiye.m3u8", video.getVideo());
        assertEquals(List.of("Masal Treni - Üç Küçük Tavşan"), titles(video.getOtherVideos(), OtherVideo::getTitle));

        ApiResult<DetailResponse> unknown = await((scope, c) -> detail.getDetail("/program/yok", c));
        // An unknown path comes back as an Error carrying the HTTP status 404.
        assertEquals(Integer.valueOf(404), ((ApiResult.Error) unknown).getCode());
    }

    @Test
    public void epgGivesTheWeekDayByDay() throws Exception {
        // LiveTvViewModel holds both live TV use cases; naming EpgUseCase selects that field.
        EpgRepository epg = reach(LiveTvViewModel.class, EpgUseCase.class, EpgRepository.class);
        EpgResponse week = data(await((scope, c) -> epg.getEpg(c)));
        // The week has seven days, and the first day has seven guide entries.
        assertEquals(7, week.getWeeklyEpg().size());
        assertEquals(7, week.getWeeklyEpg().get(0).getEpg().size());
        // Index 5 is the sixth entry of the first day; its current program is Masal Treni,
        // starting at 18:00.
        assertEquals("Masal Treni", week.getWeeklyEpg().get(0).getEpg().get(5).getCurrent().getTitle());
        assertEquals("18:00", week.getWeeklyEpg().get(0).getEpg().get(5).getCurrent().getStartTime());
    }

    @Test
    public void liveAddressNamesTheStreamAndItsProgram() throws Exception {
        // The same LiveTvViewModel again, this time reached through its LiveAddressUseCase field.
        LiveAddressRepository live = reach(LiveTvViewModel.class, LiveAddressUseCase.class, LiveAddressRepository.class);
        LiveAddressResponse address = data(await((scope, c) -> live.getLiveAddress(c)));
        assertEquals("http://localhost:8765/media/canli-yayin.m3u8", address.getData().getUrl());
        // getProgram_name is the getter for a property whose name contains an underscore.
        assertEquals("Masal Treni", address.getData().getProgram_name());
    }

    @Test
    public void gameAndShowListsListEveryEntry() throws Exception {
        // The game list and the show list are reached from two different view models within a
        // single test.
        GameListRepository games = reach(GameListViewModel.class, GameListUseCase.class, GameListRepository.class);
        GameListResponse gameList = data(await((scope, c) -> games.getGameList(c)));
        assertEquals(List.of("Hafıza Kartları", "Boyama Kitabı", "Yapboz Dünyası", "Kelime Avı"), titles(gameList.getList(), Item::getTitle));

        ShowListRepository shows = reach(VideoListViewModel.class, ShowListUseCase.class, ShowListRepository.class);
        ShowListResponse showList = data(await((scope, c) -> shows.getShowList(c)));
        assertEquals(List.of("Minik Kaşifler", "Renkli Bahçe", "Uzay Yolcuları", "Masal Treni"), titles(showList.getList(), Item::getTitle));
    }

    @Test
    public void searchFiltersEachKindByTheKeyword() throws Exception {
        // Search goes through CombinedSearchUseCase and then SearchUseCase before reaching the
        // repository.
        SearchRepository search = reach(SearchViewModel.class, CombinedSearchUseCase.class, SearchUseCase.class, SearchRepository.class);
        // The keyword uzay matches in shows, episodes and clip-ups but in no game, so the games
        // list is empty rather than null.
        SearchResponse uzay = data(await((scope, c) -> search.getSearch("uzay", c)));
        assertEquals(List.of("Uzay Yolcuları"), titles(uzay.getShows(), Show::getTitle));
        assertEquals(List.of("Uzay Yolcuları - Ay'a Yolculuk", "Uzay Yolcuları - Kuyruklu Yıldız", "Uzay Yolcuları - Mars Üssü"),
                titles(uzay.getEpisodes(), Episode::getTitle));
        assertEquals(List.of("Uzay Yolcuları - Kuyruklu Yıldız"), titles(uzay.getClipUps(), ClipUp::getTitle));
        assertTrue(uzay.getGames().isEmpty());

        // A keyword that matches nothing still returns a Success, with empty lists.
        SearchResponse nothing = data(await((scope, c) -> search.getSearch("dinozor", c)));
        assertTrue(nothing.getShows().isEmpty() && nothing.getEpisodes().isEmpty());
    }

    @Test
    public void contactFormIsSentAndRecordedAndAnIncompleteOneIsRefused() throws Exception {
        FormListRepository forms = reach(StaticPagesViewModel.class, FormListUseCase.class, FormListRepository.class);
        // Every contact field is filled in here; the email is cleared later to make the form
        // incomplete.
        ContactUsForm contact = new ContactUsForm();
        contact.setFirstName("Elif");
        contact.setLastName("Kaya");
        contact.setEmail("elif@example.com");
        contact.setPhone("05321234567");
        contact.setSubject("Öneri");
        contact.setDescription("Daha çok uzay bölümü");
        ContactUsFormResponse sent = data(await((scope, c) -> forms.sendContactForm(new Form(contact), c)));
        // The server's reply includes the sender's first name.
        assertEquals("Mesajınız alındı, teşekkürler Elif!", sent.getData());
        // contactForms holds each form the server accepted, as a map keyed by the request's JSON
        // field names.
        Map<String, Object> recorded = server.contactForms().get(0);
        assertEquals("Elif", recorded.get("İsim"));
        // The test never sets Cihaz_Turu on contact, yet the server records Android for it.
        assertEquals("Android", recorded.get("Cihaz_Turu"));

        // Clearing only the email makes the same form incomplete.
        contact.setEmail(null);
        ApiResult<ContactUsFormResponse> refused = await((scope, c) -> forms.sendContactForm(new Form(contact), c));
        // The refused form comes back as an Error with HTTP status 400.
        assertEquals(Integer.valueOf(400), ((ApiResult.Error) refused).getCode());
        // The count stays at 1, which shows the refused form was never recorded.
        assertEquals(1, server.contactForms().size());
    }

    @Test
    public void favouritesAreAddedCheckedAndRemovedByTitle() throws Exception {
        // Favorites are local and read through Flows; the exact-count check below relies on the
        // store starting empty for this test.
        FavoritesRepository favorites = reach(FavoritesViewModel.class, FavoriteUseCase.class, FavoritesRepository.class);
        await((scope, c) -> favorites.addToFavorites(video("masal-treni-sihirli-semsiye", "Masal Treni - Sihirli Şemsiye"), c));
        await((scope, c) -> favorites.addToFavorites(video("uzay-yolculari-mars-ussu", "Uzay Yolcuları - Mars Üssü"), c));
        // a video without a title is skipped
        await((scope, c) -> favorites.addToFavorites(video("uzay-yolculari-aya-yolculuk", null), c));
        // FlowKt.first collects only the first emission, a snapshot of the titles after the three
        // adds.
        List<String> titles = await((scope, c) -> FlowKt.first(favorites.getAllFavoriteTitles(), c));
        // Two titles remain, because the untitled third add stored nothing.
        assertEquals(2, titles.size());
        assertTrue(titles.contains("Masal Treni - Sihirli Şemsiye") && titles.contains("Uzay Yolcuları - Mars Üssü"));

        // Removal goes by title, the same key isFavorite checks next.
        await((scope, c) -> favorites.removeFromFavorites("Masal Treni - Sihirli Şemsiye", c));
        assertFalse(await((scope, c) -> FlowKt.first(favorites.isFavorite("Masal Treni - Sihirli Şemsiye"), c)));
        assertTrue(await((scope, c) -> FlowKt.first(favorites.isFavorite("Uzay Yolcuları - Mars Üssü"), c)));
    }

    @Test
    public void watchHistoryIsNewestFirstAndTodayIsNamed() throws Exception {
        // Watch history entries are built from the same LatestVideo helper that the favorites test
        // uses.
        WatchHistoryRepository history = reach(WatchHistoryViewModel.class, WatchHistoryUseCase.class, WatchHistoryRepository.class);
        await((scope, c) -> history.addToWatchHistory(video("renkli-bahce-yagmur-damlalari", "Renkli Bahçe - Yağmur Damlaları"), c));
        // The sleep gives the second entry a later watchedAt, so newest-first order cannot fall on
        // a tie within the same millisecond.
        Thread.sleep(5);
        await((scope, c) -> history.addToWatchHistory(video("minik-kasifler-deniz-feneri", "Minik Kaşifler - Deniz Feneri"), c));
        List<WatchHistoryVideo> watched = await((scope, c) -> FlowKt.first(history.getAllWatchHistory(), c));
        // The entry added last comes first.
        assertEquals(List.of("Minik Kaşifler - Deniz Feneri", "Renkli Bahçe - Yağmur Damlaları"), titles(watched, WatchHistoryVideo::getTitle));
        // The stored URL is the one video set on the LatestVideo.
        assertEquals("http://localhost:8765/media/minik-kasifler-deniz-feneri.m3u8", watched.get(0).getVideoUrl());

        // An entry watched today is labelled Bugün instead of a date.
        assertEquals("Bugün", history.getFormattedDate(watched.get(0).getWatchedAt()));
        // GregorianCalendar months count from 0, so this is 1 January 2024, a Monday; the label
        // shows day, month name and weekday, without the year.
        assertEquals("1 Ocak Pazartesi", history.getFormattedDate(new GregorianCalendar(2024, 0, 1).getTime()));
    }

    @Test
    public void downloadedListKeepsWhatIsInsertedUntilItsUrlIsDeleted() throws Exception {
        // DownloadListViewModel's use case field is matched by its exact type,
        // DownloadedListUseCase.
        DownloadedListRepository downloads = reach(DownloadListViewModel.class, DownloadedListUseCase.class, DownloadedListRepository.class);
        await((scope, c) -> downloads.insertDownloadedVideo(downloaded("masal-treni-uc-kucuk-tavsan", "Masal Treni - Üç Küçük Tavşan"), c));
        await((scope, c) -> downloads.insertDownloadedVideo(downloaded("uzay-yolculari-aya-yolculuk", "Uzay Yolcuları - Ay'a Yolculuk"), c));
        // The explicit type argument is needed because size() is called on the result; without it
        // Java would infer Object for T.
        assertEquals(2, this.<List<DownloadedVideo>>await((scope, c) -> FlowKt.first(downloads.getAllDownloadedVideos(), c)).size());

        // Deletion goes by the playlist URL that downloaded built from the slug.
        await((scope, c) -> downloads.deleteDownloadedVideo("http://localhost:8765/media/masal-treni-uc-kucuk-tavsan.m3u8", c));
        assertEquals(List.of("Uzay Yolcuları - Ay'a Yolculuk"), await((scope, c) -> FlowKt.first(downloads.getAllDownloadedVideosTitleList(), c)));
        // isDownloaded looks up by title, and the deleted video's title is no longer found.
        assertFalse(await((scope, c) -> FlowKt.first(downloads.isDownloaded("Masal Treni - Üç Küçük Tavşan"), c)));
    }

    @Test
    public void settingsAreOneRowThatASaveReplaces() throws Exception {
        SettingsRepository settings = reach(SettingsViewModel.class, SettingsUseCase.class, SettingsRepository.class);
        // No settings have been saved yet, so the first emission is null.
        assertNull(await((scope, c) -> FlowKt.first(settings.getSettings(), c)));
        // Both saves pass 1 as the first argument, and the read afterward returns only the second
        // save's values.
        await((scope, c) -> settings.saveSettings(new SettingsEntity(1, true, 7f), c));
        await((scope, c) -> settings.saveSettings(new SettingsEntity(1, false, 2f), c));
        SettingsEntity saved = await((scope, c) -> FlowKt.first(settings.getSettings(), c));
        assertEquals(false, saved.isVoiceEnabled());
        // A delta of 0f requires the volume to match exactly.
        assertEquals(2f, saved.getVoiceVolume(), 0f);
    }

    /** Follows the graph from the screen's view model, through what each part was given, to the last type named. */
    @SuppressWarnings("unchecked")
    private <T> T reach(Class<? extends ViewModel> screen, Class<?>... path) throws Exception {
        // For a given activity and class, the provider hands back the same view model on every
        // call.
        Object part = new ViewModelProvider(activity).get(screen);
        // For each type, the field search runs on the object found in the previous step, starting
        // from the view model.
        for (Class<?> type : path) {
            Object owner = part;
            // part is reset so that a type with no matching field leaves it null, which the
            // assertion then reports.
            part = null;
            // getDeclaredFields sees only the runtime class's own fields, not inherited ones; if
            // several fields match, the last one found wins.
            for (Field field : owner.getClass().getDeclaredFields()) {
                // The match is on exact type equality, so a field declared as a supertype or
                // subtype of the wanted class is not found.
                if (field.getType() == type) {
                    // Constructor properties such as favoriteUseCase are private fields, so access
                    // has to be enabled before reading.
                    field.setAccessible(true);
                    part = field.get(owner);
                }
            }
            assertTrue(owner.getClass() + " holds no " + type, part != null);
        }
        // The unchecked cast is to the caller's T; a wrong target type fails at the caller's
        // assignment with ClassCastException.
        return (T) part;
    }

    /** Runs a suspend call to its end. */
    private <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) throws InterruptedException {
        // The lambda matches the JVM form of a suspend block; the repository call receives c as
        // its continuation, so if it suspends, runBlocking holds this thread until it resumes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static <T> T data(ApiResult<T> result) {
        // The message is the result's toString, so a failing test shows what the Error held.
        assertTrue(String.valueOf(result), result instanceof ApiResult.Success);
        return ((ApiResult.Success<T>) result).getData();
    }

    /**
     * Maps each item to its title, keeping list order, for comparison with List.of.
     */
    private static <T> List<String> titles(List<T> items, Function<T, String> title) {
        List<String> titles = new ArrayList<>();
        for (T item : items) {
            titles.add(title.apply(item));
        }
        return titles;
    }

    /** A video as the server's homepage gives it. */
    private static LatestVideo video(String slug, String title) {
        // A null title is passed through as it is, which the favorites test uses for its skipped
        // video.
        LatestVideo video = new LatestVideo();
        video.setTitle(title);
        video.setType("video");
        // The path and playlist URL both come from the slug, so the same slug always gives the
        // same URL.
        video.setPath("/video/" + slug);
        video.setVideo("http://localhost:8765/media/" + slug + ".m3u8");
        return video;
    }

    private static DownloadedVideo downloaded(String slug, String title) {
        // Arguments are, in order: the title, a png and an m3u8 URL under /media built from the
        // slug, the type, null, the /video path, and the current time; the m3u8 URL is what
        // deleteDownloadedVideo later matches.
        return new DownloadedVideo(title, "http://localhost:8765/media/" + slug + ".png",
                "http://localhost:8765/media/" + slug + ".m3u8", "video", null, "/video/" + slug, new Date());
    }
}

package ixranex.mapper;

import strings.UrlUtils;

import com.garnolio.fenrilin.domain.common.ImagesObject;
import com.garnolio.fenrilin.domain.public_area.brisavan.LatestLaunches;
import com.garnolio.fenrilin.domain.public_area.brisavan.Newsletters;
import com.garnolio.fenrilin.domain.public_area.brisavan.Projects;
import com.garnolio.fenrilin.domain.public_area.brisavan.IxraNexHome;
import com.garnolio.fenrilin.domain.public_area.brisavan.IxraNexHomeData;
import com.garnolio.fenrilin.domain.public_area.brisavan.SubProjects;
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNex;
import com.garnolio.fenrilin.domain.public_area.general.GeneralIxraNexItem;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.LatestLaunchesResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.NewslettersResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.ProjectsResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.IxraNexHomeDataResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.IxraNexHomeResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.SubProjectsResponseModel;
import com.garnolio.fenrilin.network.response.public_area.general.GeneralIxraNexItemResponseModel;
import com.garnolio.fenrilin.network.response.public_area.general.GeneralIxraNexResponseModel;
import com.garnolio.fenrilin.utils.Language;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class IxraNexMapper {
    /**
     * The selected language is read on every pickLocalized call, so each mapped object reflects
     * the language current at mapping time, not at construction.
     */
    public final PreferenceHelper preferences;

    @Inject
    public IxraNexMapper(PreferenceHelper preferenceHelper) {
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        this.preferences = preferenceHelper;
    }

    // Uses the localized text unless English is selected or the localized text is empty.
    public final String pickLocalized(String defaultText, String localizedText) {
        String languageCode = this.preferences.getSelectedLanguage().code;
        Language language = Language.ARABIC;
        // The localized text wins only when the language code is not "en" and the text is non-null
        // and non-empty. For example, with code "en" and localized "X" the default is returned;
        // with another code and localized "X" the result is "X"; with another code and localized
        // "" it falls back to the default.
        if (!Intrinsics.areEqual(languageCode, "en") && localizedText != null && localizedText.length() > 0) {
            return localizedText;
        }
        return defaultText;
    }

    /**
     * A null response still yields an ImagesObject, with null width, height and type and a null URL
     * wherever the path is missing.
     */
    public static ImagesObject toImagesObject(ImagesObjectResponseModel imagesObjectResponseModel) {
        String resized160;
        Integer valueOf;
        String original;
        String resized300;
        // Every field is read behind a null check, so a null response maps to an ImagesObject with
        // all values null instead of throwing.
        String width = imagesObjectResponseModel != null ? imagesObjectResponseModel.getWidth() : null;
        String height = imagesObjectResponseModel != null ? imagesObjectResponseModel.getHeight() : null;
        Integer imageType = imagesObjectResponseModel != null ? imagesObjectResponseModel.getImageType() : null;
        String prefixedOriginal = UrlUtils.prefixIfPresent("https://", imagesObjectResponseModel != null ? imagesObjectResponseModel.getOriginal() : null);
        // Only reads the 160 path when a response exists; both branches carry the image type
        // through unchanged.
        if (imagesObjectResponseModel != null) {
            resized160 = imagesObjectResponseModel.getResized_160Url();
            valueOf = imageType;
        } else {
            resized160 = null;
            valueOf = imageType;
        }
        String resized160Url = UrlUtils.prefixIfPresent("https://", resized160);
        if (imagesObjectResponseModel != null) {
            resized300 = imagesObjectResponseModel.getResized_300Url();
            original = prefixedOriginal;
        } else {
            original = prefixedOriginal;
            resized300 = null;
        }
        // Constructor argument order matters: the 300 URL comes first, then the original, then the
        // 160 URL, then width, height, a null, the image type and two further nulls.
        return new ImagesObject(UrlUtils.prefixIfPresent("https://", resized300), original, resized160Url, width, height, null, valueOf, null, null);
    }

    /**
     * A missing result still produces a GeneralIxraNexItem, with a null URL and a null version.
     */
    public static GeneralIxraNex toGeneralIxraNex(GeneralIxraNexResponseModel generalIxraNexResponseModel) {
        // A null response fails fast here via Kotlin's parameter check; only its result may be
        // null.
        Intrinsics.checkNotNullParameter(generalIxraNexResponseModel, "response");
        GeneralIxraNexItemResponseModel result = generalIxraNexResponseModel.getResult();
        // URL and version are taken from the result only when it exists, so an empty response
        // still builds a GeneralIxraNexItem.
        String urlApp = result != null ? result.getUrl_app() : null;
        Integer urlVersion = result != null ? result.getUrl_version() : null;
        return new GeneralIxraNex(new GeneralIxraNexItem(urlApp, urlVersion));
    }

    public final IxraNexHome toIxraNexHome(IxraNexHomeResponseModel response) {
        // The response itself must be non-null; its message and data may be null, and a null data
        // block leaves all three lists empty.
        Intrinsics.checkNotNullParameter(response, "response");
        String message = response.getMessage();
        IxraNexHomeDataResponseModel data = response.getData();
        // Collects the latest launches; a null list from the data block is skipped rather than
        // failing.
        ArrayList arrayList = new ArrayList();
        List<LatestLaunchesResponseModel> latest_launches = data != null ? data.getLatest_launches() : null;
        if (latest_launches != null) {
            for (LatestLaunchesResponseModel latestLaunchesResponseModel : latest_launches) {
                // Each launch keeps id, then title, subtitle and description as plain, _ar and
                // chosen triples, then its single image object and __v.
                arrayList.add(new LatestLaunches(latestLaunchesResponseModel.get_id(), latestLaunchesResponseModel.getTitle(), latestLaunchesResponseModel.getTitle_ar(), pickLocalized(latestLaunchesResponseModel.getTitle(), latestLaunchesResponseModel.getTitle_ar()), latestLaunchesResponseModel.getSubtitle(), latestLaunchesResponseModel.getSubtitle_ar(), pickLocalized(latestLaunchesResponseModel.getSubtitle(), latestLaunchesResponseModel.getSubtitle_ar()), latestLaunchesResponseModel.getDescription(), latestLaunchesResponseModel.getDescription_ar(), pickLocalized(latestLaunchesResponseModel.getDescription(), latestLaunchesResponseModel.getDescription_ar()), toImagesObject(latestLaunchesResponseModel.getImages()), latestLaunchesResponseModel.get__v()));
            }
        }
        ArrayList projectList = new ArrayList();
        // Projects carry the most fields: five plain/_ar/chosen text triples, an image list and a
        // subproject list.
        List<ProjectsResponseModel> projects = data != null ? data.getProjects() : null;
        if (projects != null) {
            for (ProjectsResponseModel projectsResponseModel : projects) {
                String id = projectsResponseModel.get_id();
                String title = projectsResponseModel.getTitle();
                String title_ar = projectsResponseModel.getTitle_ar();
                // Each chosen value depends on the current language; with code "en" localizedTitle
                // equals title even when title_ar is set.
                String localizedTitle = pickLocalized(projectsResponseModel.getTitle(), projectsResponseModel.getTitle_ar());
                String subtitle = projectsResponseModel.getSubtitle();
                String subtitle_ar = projectsResponseModel.getSubtitle_ar();
                String localizedSubtitle = pickLocalized(projectsResponseModel.getSubtitle(), projectsResponseModel.getSubtitle_ar());
                String description = projectsResponseModel.getDescription();
                String description_ar = projectsResponseModel.getDescription_ar();
                String localizedDescription = pickLocalized(projectsResponseModel.getDescription(), projectsResponseModel.getDescription_ar());
                String second_title = projectsResponseModel.getSecond_title();
                String second_title_ar = projectsResponseModel.getSecond_title_ar();
                String localizedSecondTitle = pickLocalized(projectsResponseModel.getSecond_title(), projectsResponseModel.getSecond_title_ar());
                String second_description = projectsResponseModel.getSecond_description();
                String second_description_ar = projectsResponseModel.getSecond_description_ar();
                String localizedSecondDescription = pickLocalized(projectsResponseModel.getSecond_description(), projectsResponseModel.getSecond_description_ar());
                List<ImagesObjectResponseModel> images = projectsResponseModel.getImages();
                // A null images list gives an empty list; null entries inside the list still map
                // to all-null ImagesObjects.
                ArrayList imageList = new ArrayList();
                if (images != null) {
                    for (ImagesObjectResponseModel imagesObjectResponseModel : images) {
                        imageList.add(toImagesObject(imagesObjectResponseModel));
                    }
                }
                List<SubProjectsResponseModel> subproject = projectsResponseModel.getSubproject();
                // Subprojects keep title, title_ar, the chosen title, link and one image object; a
                // null list yields an empty one.
                ArrayList subProjectList = new ArrayList();
                if (subproject != null) {
                    for (SubProjectsResponseModel subProjectsResponseModel : subproject) {
                        subProjectList.add(new SubProjects(subProjectsResponseModel.getTitle(), subProjectsResponseModel.getTitle_ar(), pickLocalized(subProjectsResponseModel.getTitle(), subProjectsResponseModel.getTitle_ar()), subProjectsResponseModel.getLink(), toImagesObject(subProjectsResponseModel.getImages())));
                    }
                }
                // Argument order follows the text triples (title, subtitle, description, second
                // title, second description), then images, subprojects and __v.
                projectList.add(new Projects(id, title, title_ar, localizedTitle, subtitle, subtitle_ar, localizedSubtitle, description, description_ar, localizedDescription, second_title, second_title_ar, localizedSecondTitle, second_description, second_description_ar, localizedSecondDescription, imageList, subProjectList, projectsResponseModel.get__v()));
            }
        }
        ArrayList newsletterList = new ArrayList();
        List<NewslettersResponseModel> newsletters = data != null ? data.getNewsletters() : null;
        if (newsletters != null) {
            for (NewslettersResponseModel newslettersResponseModel : newsletters) {
                // Newsletters keep id, the title triple, link, app id, one image object and __v.
                newsletterList.add(new Newsletters(newslettersResponseModel.get_id(), newslettersResponseModel.getTitle(), newslettersResponseModel.getTitle_ar(), pickLocalized(newslettersResponseModel.getTitle(), newslettersResponseModel.getTitle_ar()), newslettersResponseModel.getLink(), newslettersResponseModel.getApp_id(), toImagesObject(newslettersResponseModel.getImages()), newslettersResponseModel.get__v()));
            }
        }
        // The three lists are always non-null, possibly empty, and passed in the order launches,
        // projects, newsletters.
        IxraNexHomeData ixraNexHomeData = new IxraNexHomeData(arrayList, projectList, newsletterList);
        return new IxraNexHome(message, ixraNexHomeData);
    }
}

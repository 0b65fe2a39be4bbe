/*
 * Type that ProjectsFragmentBase.inject casts its component to before passing the fragment.
 */
package ixranex;

import com.garnolio.fenrilin.presentation.ui.public_area_brisavan.projects.ProjectsFragment;

public interface ProjectsInjector {
  void injectProjects(ProjectsFragment fragment);
}

/*
 * Navigation directions that carry one Projects argument, under the "project" key, to the
 * destination behind navigateToProjectsFragment. The constructor rejects null. getArguments
 * converts the entry into a Bundle, and equals and hashCode depend only on the stored value.
 */
package brisavan.home.nav;

import android.os.Bundle;
import android.os.Parcelable;

import com.garnolio.fenrilin.domain.public_area.brisavan.Projects;
import com.garnolio.marsaBaghush.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ProjectsNavAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The value is stored under "project", not "projects", and the receiving side must read that
     * same key.
     */
    public ProjectsNavAction(Projects projects) {
        if (projects == null) {
            throw new IllegalArgumentException("Argument \"project\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("project", projects);
    }

    public final Projects getProject() {
        return (Projects) this.arguments.get("project");
    }

    @Override // NavDirections
    public final int getActionId() {
        return R.id.navigateToProjectsFragment;
    }

    @Override // NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always true for instances built through the constructor.
        if (this.arguments.containsKey("project")) {
            Projects projects = (Projects) this.arguments.get("project");
            // Parcelable wins over Serializable when Projects implements both, and a null value is
            // also put as Parcelable.
            if (Parcelable.class.isAssignableFrom(Projects.class) || projects == null) {
                bundle.putParcelable("project", (Parcelable) Parcelable.class.cast(projects));
            } else if (Serializable.class.isAssignableFrom(Projects.class)) {
                bundle.putSerializable("project", (Serializable) Serializable.class.cast(projects));
            } else {
                // Thrown only when Projects implements neither interface, at the point where the
                // Bundle is built.
                throw new UnsupportedOperationException(Projects.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProjectsNavAction.class != obj.getClass()) {
            return false;
        }
        ProjectsNavAction projectsNavAction = (ProjectsNavAction) obj;
        // Compares whether each side has the key before comparing values.
        if (this.arguments.containsKey("project") != projectsNavAction.arguments.containsKey("project")) {
            return false;
        }
        return getProject() == null ? projectsNavAction.getProject() == null : getProject().equals(projectsNavAction.getProject());
    }

    @Override
    public final int hashCode() {
        // A null project gives 961 plus the action id, since 31 * (31 + 0) = 961.
        return (31 * (31 + (getProject() != null ? getProject().hashCode() : 0))) + R.id.navigateToProjectsFragment;
    }

    @Override
    public final String toString() {
        return "NavigateToProjectsFragment(actionId=2131362359){project=" + getProject() + "}";
    }
}

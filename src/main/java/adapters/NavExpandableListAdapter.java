package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratatia.MainNavigationActivity;
import com.dratatia.supershop.R;

import java.util.HashMap;
import java.util.List;

import model.ExpandedMenuModel;

/**
 * The drawer menu: each group is a header, its children the menu items (icon and name). A child
 * tap is routed by MainNavigationActivity through the child's icon tag.
 */
public class NavExpandableListAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<ExpandedMenuModel> mListDataHeader;
    private final HashMap<ExpandedMenuModel, List<ExpandedMenuModel>> mListDataChild;

    public NavExpandableListAdapter(MainNavigationActivity context, List<ExpandedMenuModel> listDataHeader,
                                    HashMap<ExpandedMenuModel, List<ExpandedMenuModel>> listChildData,
                                    ExpandableListView mView) {
        inflater = LayoutInflater.from(context);
        mListDataHeader = listDataHeader;
        mListDataChild = listChildData;
    }

    @Override
    public int getGroupCount() {
        return mListDataHeader.size();
    }

    // A header with no child list (not put in the map) shows no children.
    @Override
    public int getChildrenCount(int groupPosition) {
        List<ExpandedMenuModel> children = mListDataChild.get(mListDataHeader.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public ExpandedMenuModel getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public ExpandedMenuModel getChild(int groupPosition, int childPosition) {
        return mListDataChild.get(mListDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_header, parent, false);
        ((TextView) convertView.findViewById(R.id.txt_menu_header)).setText(getGroup(groupPosition).getIconName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_submenu, parent, false);
        ExpandedMenuModel item = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.txt_submenu)).setText(item.getIconName());
        ((ImageView) convertView.findViewById(R.id.img_submenu_icon)).setImageResource(item.getIconImg());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

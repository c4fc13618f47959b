/*
 * Supplies the Swing tree nodes, node editor and popup actions for an email branch, all driven by
 * a shared context map. It offers a root node only when the map has no "Editor" entry, and never
 * any source or destination nodes. The editor and menu choices depend on the selected path's first
 * and last elements.
 */
package hec.dataexchange.ui.email;

import hec.dataexchange.services.data.DataExchangeConfiguration;
import hec.dataexchange.services.ui.DataExchangeNodeFactory;
import hec.dataexchange.services.ui.NodeEditor;

import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.tree.MutableTreeNode;

public class EmailDataExchangeNodeFactory implements DataExchangeNodeFactory {

	@Override
	public LinkedList<MutableTreeNode> getRootTreeNodes(Map<Object, Object> contextMap) {
		// A missing or null "Editor" value means the main tree rather than an editor view; a
		// non-String value would throw ClassCastException here.
		String strEditor=(String)contextMap.get("Editor");
		LinkedList<MutableTreeNode> treeNodes=new LinkedList<MutableTreeNode>();
		if(strEditor==null){

			EmailRootNode emailRootNode=new EmailRootNode();

			DataExchangeConfiguration configuration=(DataExchangeConfiguration) contextMap.get("DATA_EXCHANGE_CONFIGURATION");

			treeNodes.add(emailRootNode);
		}
		return treeNodes;
	}

	@Override
	public LinkedList<MutableTreeNode> getSourceTreeNodes(
			Map<Object, Object> contextMap) {
		return new LinkedList<MutableTreeNode>();
	}

	@Override
	public LinkedList<MutableTreeNode> getDestinationTreeNodes(
			Map<Object, Object> contextMap) {
		return new LinkedList<MutableTreeNode>();
	}

	@Override
	public int getPosition(Map<Object, Object> contextMap) {
		return 10000;
	}

	@Override
	public boolean isActive(Map<Object, Object> contextMap) {
		return true;
	}

	@Override
	public NodeEditor buildNodeEditor(Map<Object, Object> contextMap,
			LinkedList<Object> selectedPath) {
		EmailNodeEditor nodeEditor=null;
		// Checks the path's first element, unlike buildPopupMenu, which checks the last; an empty
		// path throws NoSuchElementException, and a non-email path returns null.
		if(selectedPath.getFirst() instanceof EmailRootNode){
			nodeEditor=new EmailNodeEditor();
			nodeEditor.fillForm(contextMap, selectedPath);
		}
		return nodeEditor;
	}

	@Override
	public void buildPopupMenu(Map<Object, Object> contextMap,
			JPopupMenu popupMenu, LinkedList<Object> selectedPath) {
		// The last element is the clicked node: the root gets a create action, and any other node
		// gets a delete action.
		if(selectedPath.getLast() instanceof EmailRootNode){
			CreateEmailAction action=new CreateEmailAction(contextMap,selectedPath);
			popupMenu.add(action);
		}else{
			DeleteEmailAction action=new DeleteEmailAction(contextMap,selectedPath);
			popupMenu.add(action);
		}

	}

}

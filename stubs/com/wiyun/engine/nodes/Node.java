// Stand-in for the 2D engine (not the engine itself): a node of the scene tree, kept in memory and drawn nowhere.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseObject {
	Node parent;
	final List<Node> children = new ArrayList<Node>();
	final List<Action> runningActions = new ArrayList<Action>();
	float x, y, width, height, anchorX = 0.5f, anchorY = 0.5f, scale = 1;
	int alpha = 255, zOrder;
	boolean visible = true, touchEnabled, keyEnabled;
	INodeVirtualMethods virtualMethods;

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	/**
	 * Children stay sorted by z order; among equals the one added later comes after.
	 */
	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup) {
			child.stopAllActions();
		}
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setZOrder(int z) {
		zOrder = z;
		if (parent != null) {
			parent.children.remove(this);
			parent.addChild(this, z);
		}
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorX(float x) {
		anchorX = x;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	/**
	 * An action finishes at once, but for a RepeatForever, which runs until stopAllActions.
	 */
	public void runAction(Action action) {
		if (action instanceof RepeatForever) {
			runningActions.add(action);
		} else {
			// Unlike the engine, which plays an action over its duration on later frames, this
			// stub applies the action's end state and calls its callbacks before runAction
			// returns.
			action.run(this);
		}
	}

	public void stopAllActions() {
		runningActions.clear();
	}

	public boolean hasRunningActions() {
		return !runningActions.isEmpty();
	}

	/**
	 * Shown means this node and every parent above it is visible.
	 */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	void enter() {
		if (virtualMethods != null) {
			virtualMethods.jOnEnter();
		}
		for (Node child : new ArrayList<Node>(children)) {
			child.enter();
		}
	}

	void enterFinished() {
		if (virtualMethods != null) {
			virtualMethods.jOnEnterTransitionDidFinish();
		}
		for (Node child : new ArrayList<Node>(children)) {
			child.enterFinished();
		}
	}

	void exit() {
		for (Node child : new ArrayList<Node>(children)) {
			child.exit();
		}
		if (virtualMethods != null) {
			virtualMethods.jOnExit();
		}
	}
}

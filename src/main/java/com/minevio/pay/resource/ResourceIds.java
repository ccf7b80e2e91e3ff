/*
 * Maps each short-named static accessor to one resource id constant read from BaseResIds,
 * PayResIds, ThemeResIds, ViewResIds or StyleResIds, plus one accessor for the platform's
 * transparent color. No method takes arguments, holds state or computes anything beyond returning
 * its constant. Several accessors return the same constant, so editing the target of one does not
 * move its twins.
 */
package com.minevio.pay.resource;

import com.minevio.pay.BaseResIds;
import com.minevio.pay.PayResIds;
import com.minevio.pay.ThemeResIds;
import com.minevio.pay.ViewResIds;
import com.minevio.pay.StyleResIds;

public class ResourceIds {

	/**
	 * Returns the same constant as Y, so callers of either see identical ids.
	 */
	public static int A() {
		return PayResIds.aj;
	}

	public static int B() {
		return BaseResIds.ah;
	}

	public static int C() {
		return BaseResIds.as;
	}

	/**
	 * D and as both return BaseResIds.G, and E and at both return BaseResIds.E.
	 */
	public static int D() {
		return BaseResIds.G;
	}

	public static int E() {
		return BaseResIds.E;
	}

	public static int F() {
		return BaseResIds.ar;
	}

	public static int G() {
		return BaseResIds.au;
	}

	public static int H() {
		return BaseResIds.aj;
	}

	public static int I() {
		return BaseResIds.ab;
	}

	public static int J() {
		return BaseResIds.S;
	}

	/**
	 * K and z both return PayResIds.ak.
	 */
	public static int K() {
		return PayResIds.ak;
	}

	public static int L() {
		return PayResIds.t;
	}

	public static int M() {
		return PayResIds.S;
	}

	/**
	 * N and X both return PayResIds.ao.
	 */
	public static int N() {
		return PayResIds.ao;
	}

	public static int O() {
		return PayResIds.aq;
	}

	public static int P() {
		return PayResIds.at;
	}

	public static int Q() {
		return PayResIds.aw;
	}

	public static int R() {
		return PayResIds.ax;
	}

	public static int S() {
		return PayResIds.z;
	}

	public static int T() {
		return PayResIds.al;
	}

	public static int U() {
		return PayResIds.ah;
	}

	public static int V() {
		return PayResIds.q;
	}

	public static int W() {
		return ThemeResIds.b;
	}

	public static int X() {
		return PayResIds.ao;
	}

	public static int Y() {
		return PayResIds.aj;
	}

	public static int Z() {
		return PayResIds.l;
	}

	public static int aA() {
		return ViewResIds.U;
	}

	public static int aB() {
		return PayResIds.O;
	}

	/**
	 * a and d both return ThemeResIds.g.
	 */
	public static int a() {
		return ThemeResIds.g;
	}

	public static int aa() {
		return PayResIds.ag;
	}

	public static int ab() {
		return PayResIds.g;
	}

	public static int ac() {
		return ViewResIds.m;
	}

	public static int ad() {
		return ViewResIds.N;
	}

	public static int ae() {
		return ViewResIds.H;
	}

	public static int af() {
		return ViewResIds.I;
	}

	public static int ag() {
		return ViewResIds.M;
	}

	public static int ah() {
		return ViewResIds.L;
	}

	public static int ai() {
		return PayResIds.e;
	}

	public static int aj() {
		return PayResIds.f;
	}

	public static int ak() {
		return PayResIds.Q;
	}

	public static int al() {
		return PayResIds.M;
	}

	public static int am() {
		return PayResIds.N;
	}

	public static int an() {
		return PayResIds.J;
	}

	public static int ao() {
		return PayResIds.R;
	}

	public static int ap() {
		return PayResIds.I;
	}

	public static int aq() {
		return PayResIds.L;
	}

	public static int ar() {
		return PayResIds.u;
	}

	public static int as() {
		return BaseResIds.G;
	}

	public static int at() {
		return BaseResIds.E;
	}

	/**
	 * The only accessor backed by StyleResIds.
	 */
	public static int au() {
		return StyleResIds.f;
	}

	/**
	 * The only accessor that reads the platform's android.R rather than the app's own id classes,
	 * so its value comes from the framework and not from this app's resources.
	 */
	public static int transparentColor() {
		return android.R.color.transparent;
	}

	public static int aw() {
		return PayResIds.G;
	}

	public static int ax() {
		return PayResIds.av;
	}

	public static int ay() {
		return PayResIds.ar;
	}

	public static int az() {
		return PayResIds.au;
	}

	public static int b() {
		return ThemeResIds.d;
	}

	public static int c() {
		return ThemeResIds.a;
	}

	public static int d() {
		return ThemeResIds.g;
	}

	public static int e() {
		return ViewResIds.ab;
	}

	public static int f() {
		return ViewResIds.J;
	}

	public static int g() {
		return ViewResIds.R;
	}

	public static int h() {
		return ViewResIds.E;
	}

	public static int i() {
		return ViewResIds.D;
	}

	public static int j() {
		return ViewResIds.P;
	}

	public static int k() {
		return ViewResIds.G;
	}

	public static int l() {
		return ViewResIds.Q;
	}

	public static int m() {
		return ThemeResIds.f;
	}

	public static int n() {
		return PayResIds.s;
	}

	public static int o() {
		return PayResIds.az;
	}

	public static int p() {
		return PayResIds.P;
	}

	public static int q() {
		return PayResIds.T;
	}

	public static int r() {
		return PayResIds.aC;
	}

	public static int s() {
		return PayResIds.K;
	}

	public static int t() {
		return PayResIds.as;
	}

	public static int u() {
		return PayResIds.w;
	}

	public static int v() {
		return PayResIds.X;
	}

	public static int w() {
		return PayResIds.H;
	}

	public static int x() {
		return PayResIds.ay;
	}

	public static int y() {
		return PayResIds.aB;
	}

	/**
	 * Mirrors K; keep the two in step if PayResIds.ak is replaced.
	 */
	public static int z() {
		return PayResIds.ak;
	}
}

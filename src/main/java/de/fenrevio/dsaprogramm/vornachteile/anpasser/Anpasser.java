/*
 * Defines the Anpasser contract of four callbacks, each of which is given a Held, and holds
 * ready-made Anpasser constants built from AnpasserAlbino, AnpasserEigenschaft, AnpasserTalent and
 * similar classes with their Eigenschaft, Talent or number arguments. Code working with a
 * VorNachteilWert can take one of these constants and call its callbacks on a hero.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

public interface Anpasser {
	/**
	 * Interface fields are implicitly public static final, so each constant is a single instance
	 * made when the interface is initialized and shared by every caller and every Held; any state
	 * an implementation keeps is shared as well.
	 */
	Anpasser ALBINO = new AnpasserAlbino();
	Anpasser ALTER = new AnpasserAlter();
	Anpasser FETTLEIBIG = new AnpasserFettleibig();
	/**
	 * The number 14 goes to AnpasserEigenschaft together with GE; SO_8 below uses the same
	 * constructor with SO and 8.
	 */
	Anpasser GE_14 = new AnpasserEigenschaft( Eigenschaft.GE, 14 );
	Anpasser GEFAHRENINSTINKT 	= new AnpasserTalent( Talent.GEFAHRENINSTINKT );
	/**
	 * One instance per Eigenschaft; the HERAUSRAGENDE and MISERABLE groups each cover the same
	 * eight: FF, GE, IN, KL, KO, KK, CH and MU.
	 */
	Anpasser HERAUSRAGENDE_FF = new AnpasserHerausragendeEigenschaft( Eigenschaft.FF );
	Anpasser HERAUSRAGENDE_GE = new AnpasserHerausragendeEigenschaft( Eigenschaft.GE );
	Anpasser HERAUSRAGENDE_IN = new AnpasserHerausragendeEigenschaft( Eigenschaft.IN );
	Anpasser HERAUSRAGENDE_KL = new AnpasserHerausragendeEigenschaft( Eigenschaft.KL );
	Anpasser HERAUSRAGENDE_KO = new AnpasserHerausragendeEigenschaft( Eigenschaft.KO );
	Anpasser HERAUSRAGENDE_KK = new AnpasserHerausragendeEigenschaft( Eigenschaft.KK );
	Anpasser HERAUSRAGENDES_CH = new AnpasserHerausragendeEigenschaft( Eigenschaft.CH );
	Anpasser HERAUSRAGENDER_MU = new AnpasserHerausragendeEigenschaft( Eigenschaft.MU );
	Anpasser MAGIEGESPUER = new AnpasserTalent( Talent.MAGIEGESPUER );
	Anpasser MISERABLE_FF = new AnpasserMiserableEigenschaft( Eigenschaft.FF );
	Anpasser MISERABLE_GE = new AnpasserMiserableEigenschaft( Eigenschaft.GE );
	Anpasser MISERABLE_IN = new AnpasserMiserableEigenschaft( Eigenschaft.IN );
	Anpasser MISERABLE_KL = new AnpasserMiserableEigenschaft( Eigenschaft.KL );
	Anpasser MISERABLE_KO = new AnpasserMiserableEigenschaft( Eigenschaft.KO );
	Anpasser MISERABLE_KK = new AnpasserMiserableEigenschaft( Eigenschaft.KK );
	Anpasser MISERABLES_CH = new AnpasserMiserableEigenschaft( Eigenschaft.CH );
	Anpasser MISERABLER_MU = new AnpasserMiserableEigenschaft( Eigenschaft.MU );
	Anpasser PROPHEZEIEN = new AnpasserTalent( Talent.PROPHEZEIEN );
	Anpasser SO_8 = new AnpasserEigenschaft( Eigenschaft.SO, 8 );
	Anpasser UEBERNATUERLICHE_BEGABUNG	= new AnpasserUebernatuerlicheBegabung();
	Anpasser ZWERGENNASE 		= new AnpasserTalent( Talent.ZWERGENNASE );
	
	/**
	 * This and the next two callbacks share one signature, a Held plus a VorNachteilWert, so an
	 * implementation gets the same pair of arguments in each of them.
	 */
	void eingefuegt( Held hd, VorNachteilWert wert );
	
	void entfernt( Held hd, VorNachteilWert wert );
	
	void stufeGeaendert( Held hd, VorNachteilWert wert );
	
	/**
	 * Unlike the other three callbacks, this one gets no VorNachteilWert, only the old and new
	 * variant as plain Object values, which implementations must cast to the type they expect.
	 */
	void geaendertVariante( Held hd, Object alteVariante, Object neueVariante );
}

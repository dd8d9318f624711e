/*
 * Builds the 2010 World Cup data the app works with: 32 teams, eight groups of four, 48 group
 * matches and 16 knockout matches, all created in the constructor. The constructor fills the
 * groups and group matches, then buildKnockoutStages links each knockout slot to group positions
 * or earlier winners and gathers every match into allMatches. MatchStore loads saved scores into
 * those matches, updateAllStandings re-ranks each group from its scored matches, and applyResults
 * re-seats every knockout match from the new ranking. The order of those three steps matters,
 * because each one reads what the step before it wrote.
 */
package talveza.walter.copa;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import unnamed.Group;
import unnamed.Match;
import unnamed.MatchStore;
import unnamed.GameResources;
import unnamed.Team;

/**
 * Build teams, groups and matches of the World Cup.
 */
public final class WorldCupSchedule {

	// Standard teams
	
    private static Team southAfrica;
    private static Team mexico;
    private static Team uruguay;
    private static Team france;
    private static Team argentina;
    private static Team nigeria;
    private static Team southKorea;
    private static Team greece;
    private static Team england;
    private static Team usa;
    private static Team algeria;
    private static Team slovenia;
    private static Team germany;
    private static Team australia;
    private static Team serbia;
    private static Team ghana;
    private static Team netherlands;
    private static Team denmark;
    private static Team japan;
    private static Team cameroon;
    private static Team italy;
    private static Team paraguay;
    private static Team newZealand;
    private static Team slovakia;
    private static Team brazil;
    private static Team northKorea;
    private static Team ivoryCoast;
    private static Team portugal;
    private static Team spain;
    private static Team switzerland;
    private static Team honduras;
    private static Team chile;
    /**
     * Built in the constructor with the "Desconhecido" label but never added to teams or to any
     * group here; like the other team fields it is static, so each new schedule replaces it.
     */
    public static Team unknownTeam; 
	

	/**
	 * All 32 teams, ordered alphabetically by their Portuguese display names rather than by group.
	 */
	private Vector teams;
	/**
	 * Eight groups where index 0 to 7 means Grupo A to H; buildKnockoutStages and applyResults
	 * pick groups by these fixed indices.
	 */
	private Vector groups;
	/**
	 * The 48 group matches in match-number order, so index i holds match id i + 1; getMatchesOf
	 * and updateStandings read only this list.
	 */
	private Vector groupMatches; 
	/**
	 * Eight matches whose list position, not play date, decides which quarter-final their winners
	 * feed.
	 */
	private Vector roundOf16Matches;
	private Vector quarterFinalMatches;
	private Vector semiFinalMatches;
	private Vector finalMatches;
	/**
	 * Every match in stage order, 64 in all, so here too index i holds id i + 1; this list goes to
	 * MatchStore.loadResults and is scanned by getMatchesOn and getMatchesFor.
	 */
	private Vector allMatches;
	private MatchStore matchStore;
	
	private Copa2010MIDlet midlet;
	
	/** Creates a new instance of WorldCupSchedule */
	public WorldCupSchedule(Copa2010MIDlet midlet) {
		this.midlet = midlet;
		// Resources can be null, and each team is then built with a null resource instead of a
		// looked-up one.
		GameResources resources = midlet.getResources();
    	
		
		// Create team list
		
		southAfrica = new Team("África do Sul", (resources != null)? resources.getResource("africa_do_sul"): null);
		mexico = new Team("México", (resources != null)? resources.getResource("mexico"): null);
		uruguay = new Team("Uruguai", (resources != null)? resources.getResource("uruguai"): null);
		france = new Team("França", (resources != null)? resources.getResource("franca"): null);
		argentina = new Team("Argentina", (resources != null)? resources.getResource("argentina"): null);
		nigeria = new Team("Nigéria", (resources != null)? resources.getResource("nigeria"): null);
		southKorea = new Team("Coréia do Sul", (resources != null)? resources.getResource("coreia_do_sul"): null);
		greece = new Team("Grécia", (resources != null)? resources.getResource("grecia"): null);
		england = new Team("Inglaterra", (resources != null)? resources.getResource("inglaterra"): null);
		usa = new Team("EUA", (resources != null)? resources.getResource("eua"): null);
		algeria = new Team("Argélia", (resources != null)? resources.getResource("argelia"): null);
		slovenia = new Team("Eslovênia", (resources != null)? resources.getResource("eslovenia"): null);
		germany = new Team("Alemanha", (resources != null)? resources.getResource("alemanha"): null);
		australia = new Team("Austrália", (resources != null)? resources.getResource("australia"): null);
		serbia = new Team("Sérvia", (resources != null)? resources.getResource("servia"): null);
		ghana = new Team("Gana", (resources != null)? resources.getResource("gana"): null);
		netherlands = new Team("Holanda", (resources != null)? resources.getResource("holanda"): null);
		denmark = new Team("Dinamarca", (resources != null)? resources.getResource("dinamarca"): null);
		japan = new Team("Japão", (resources != null)? resources.getResource("japao"): null);
		cameroon = new Team("Camarões", (resources != null)? resources.getResource("camaroes"): null);
		italy = new Team("Itália", (resources != null)? resources.getResource("italia"): null);
		paraguay = new Team("Paraguai", (resources != null)? resources.getResource("paraguai"): null);
		newZealand = new Team("Nova Zelândia", (resources != null)? resources.getResource("nova_zelandia"): null);
		slovakia = new Team("Eslováquia", (resources != null)? resources.getResource("eslovaquia"): null);
		brazil = new Team("Brasil", (resources != null)? resources.getResource("brasil"): null);
		northKorea = new Team("Coréia do Norte", (resources != null)? resources.getResource("coreia_do_norte"): null);
		ivoryCoast = new Team("Costa do Marfim", (resources != null)? resources.getResource("costa_do_marfim"): null);
		portugal = new Team("Portugal", (resources != null)? resources.getResource("portugal"): null);
		spain = new Team("Espanha", (resources != null)? resources.getResource("espanha"): null);
		switzerland = new Team("Suíça", (resources != null)? resources.getResource("suica"): null);
		honduras = new Team("Honduras", (resources != null)? resources.getResource("honduras"): null);
		chile = new Team("Chile", (resources != null)? resources.getResource("chile"): null);
		unknownTeam = new Team("Desconhecido", (resources != null)? resources.getResource("desconhecido"): null);

		// Every team here is the same object placed in a group and in matches, so stats written to
		// a team in one place show up in all the others.
		teams = new Vector(32);
		
		teams.addElement(southAfrica);
		teams.addElement(germany);
		teams.addElement(algeria);
		teams.addElement(argentina);
		teams.addElement(australia);
		teams.addElement(brazil);
		teams.addElement(cameroon);
		teams.addElement(chile);
		teams.addElement(northKorea);
		teams.addElement(southKorea);
		teams.addElement(ivoryCoast);
		teams.addElement(denmark);
		teams.addElement(slovakia);
		teams.addElement(slovenia);
		teams.addElement(spain);
		teams.addElement(usa);
		teams.addElement(france);
		teams.addElement(ghana);
		teams.addElement(greece);
		teams.addElement(netherlands);
		teams.addElement(honduras);
		teams.addElement(england);
		teams.addElement(italy);
		teams.addElement(japan);
		teams.addElement(mexico);
		teams.addElement(nigeria);
		teams.addElement(newZealand);
		teams.addElement(paraguay);
		teams.addElement(portugal);
		teams.addElement(serbia);
		teams.addElement(switzerland);
		teams.addElement(uruguay);
		
		
		// Create group and group teams
		
		Vector groupTeams;
		
    	// Insertion order is only the starting ranking; updateStandings later re-sorts this same
    	// Vector in place, so positions 0 and 1 become the group leaders.
    	Group groupA = new Group();
    	groupA.setName("Grupo A");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(southAfrica);
    	groupTeams.addElement(mexico);
    	groupTeams.addElement(uruguay);
    	groupTeams.addElement(france);
    	groupA.setTeams(groupTeams);
    	
    	Group groupB = new Group();
    	groupB.setName("Grupo B");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(argentina);
    	groupTeams.addElement(nigeria);
    	groupTeams.addElement(southKorea);
    	groupTeams.addElement(greece);
    	groupB.setTeams(groupTeams);
    	
    	Group groupC = new Group();
    	groupC.setName("Grupo C");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(england);
    	groupTeams.addElement(usa);
    	groupTeams.addElement(algeria);
    	groupTeams.addElement(slovenia);
    	groupC.setTeams(groupTeams);
    	
    	Group groupD = new Group();
    	groupD.setName("Grupo D");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(germany);
    	groupTeams.addElement(australia);
    	groupTeams.addElement(serbia);
    	groupTeams.addElement(ghana);
    	groupD.setTeams(groupTeams);
    	
    	Group groupE = new Group();
    	groupE.setName("Grupo E");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(netherlands);
    	groupTeams.addElement(denmark);
    	groupTeams.addElement(japan);
    	groupTeams.addElement(cameroon);
    	groupE.setTeams(groupTeams);
    	
    	Group groupF = new Group();
    	groupF.setName("Grupo F");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(italy);
    	groupTeams.addElement(paraguay);
    	groupTeams.addElement(newZealand);
    	groupTeams.addElement(slovakia);
    	groupF.setTeams(groupTeams);
    	
    	Group groupG = new Group();
    	groupG.setName("Grupo G");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(brazil);
    	groupTeams.addElement(northKorea);
    	groupTeams.addElement(ivoryCoast);
    	groupTeams.addElement(portugal);
    	groupG.setTeams(groupTeams);
    	
    	Group groupH = new Group();
    	groupH.setName("Grupo H");
    	groupTeams = new Vector(4);
    	groupTeams.addElement(spain);
    	groupTeams.addElement(switzerland);
    	groupTeams.addElement(honduras);
    	groupTeams.addElement(chile);
    	groupH.setTeams(groupTeams);
		
    	// Groups must be added A to H, because other methods look them up by fixed index.
    	groups = new Vector(8);
    	groups.addElement(groupA);
    	groups.addElement(groupB);
    	groups.addElement(groupC);
    	groups.addElement(groupD);
    	groups.addElement(groupE);
    	groups.addElement(groupF);
    	groups.addElement(groupG);
    	groups.addElement(groupH);
    	
        // The capacity matches the 48 calls below; the stage label passed to each is the group's
        // display name.
        groupMatches = new Vector(48);

        // Group stage matches, in match number order
        groupMatches.addElement(createMatch(1, southAfrica, mexico, "Joanesburgo (Soccer City)", 11, 6, 2010, 11, 0, false, "Grupo A"));
        // The arguments are id, home, away, city, day, month (1-based), year, hour, minute,
        // knockout flag and stage label; here match 2 is Uruguay against France in Grupo A on 11
        // June 2010 at 15:30.
        groupMatches.addElement(createMatch(2, uruguay, france, "Cidade do Cabo", 11, 6, 2010, 15, 30, false, "Grupo A"));
        groupMatches.addElement(createMatch(3, southKorea, greece, "Port Elizabeth", 12, 6, 2010, 8, 30, false, "Grupo B"));
        groupMatches.addElement(createMatch(4, argentina, nigeria, "Joanesburgo (Ellis Park)", 12, 6, 2010, 11, 0, false, "Grupo B"));
        groupMatches.addElement(createMatch(5, england, usa, "Rustenburg", 12, 6, 2010, 15, 30, false, "Grupo C"));
        groupMatches.addElement(createMatch(6, algeria, slovenia, "Polokwane", 13, 6, 2010, 8, 30, false, "Grupo C"));
        groupMatches.addElement(createMatch(7, serbia, ghana, "Pretória", 13, 6, 2010, 11, 0, false, "Grupo D"));
        groupMatches.addElement(createMatch(8, germany, australia, "Durban", 13, 6, 2010, 15, 30, false, "Grupo D"));
        groupMatches.addElement(createMatch(9, netherlands, denmark, "Joanesburgo (Soccer City)", 14, 6, 2010, 8, 30, false, "Grupo E"));
        groupMatches.addElement(createMatch(10, japan, cameroon, "Bloemfontein", 14, 6, 2010, 11, 0, false, "Grupo E"));
        groupMatches.addElement(createMatch(11, italy, paraguay, "Cidade do Cabo", 14, 6, 2010, 15, 30, false, "Grupo F"));
        groupMatches.addElement(createMatch(12, newZealand, slovakia, "Rustenburg", 15, 6, 2010, 8, 30, false, "Grupo F"));
        groupMatches.addElement(createMatch(13, ivoryCoast, portugal, "Port Elizabeth", 15, 6, 2010, 11, 0, false, "Grupo G"));
        groupMatches.addElement(createMatch(14, brazil, northKorea, "Joanesburgo (Ellis Park)", 15, 6, 2010, 15, 30, false, "Grupo G"));
        groupMatches.addElement(createMatch(15, honduras, chile, "Nelspruit", 16, 6, 2010, 8, 30, false, "Grupo H"));
        groupMatches.addElement(createMatch(16, spain, switzerland, "Durban", 16, 6, 2010, 11, 0, false, "Grupo H"));
        groupMatches.addElement(createMatch(17, southAfrica, uruguay, "Pretória", 16, 6, 2010, 15, 30, false, "Grupo A"));
        groupMatches.addElement(createMatch(18, argentina, southKorea, "Joanesburgo (Soccer City)", 17, 6, 2010, 8, 30, false, "Grupo B"));
        groupMatches.addElement(createMatch(19, greece, nigeria, "Bloemfontein", 17, 6, 2010, 11, 0, false, "Grupo B"));
        groupMatches.addElement(createMatch(20, france, mexico, "Polokwane", 17, 6, 2010, 15, 30, false, "Grupo A"));
        groupMatches.addElement(createMatch(21, germany, serbia, "Port Elizabeth", 18, 6, 2010, 8, 30, false, "Grupo D"));
        groupMatches.addElement(createMatch(22, slovenia, usa, "Joanesburgo (Ellis Park)", 18, 6, 2010, 11, 0, false, "Grupo C"));
        groupMatches.addElement(createMatch(23, england, algeria, "Cidade do Cabo", 18, 6, 2010, 15, 30, false, "Grupo C"));
        groupMatches.addElement(createMatch(24, netherlands, japan, "Durban", 19, 6, 2010, 8, 30, false, "Grupo E"));
        groupMatches.addElement(createMatch(25, ghana, australia, "Rustenburg", 19, 6, 2010, 11, 0, false, "Grupo D"));
        groupMatches.addElement(createMatch(26, cameroon, denmark, "Pretória", 19, 6, 2010, 15, 30, false, "Grupo E"));
        groupMatches.addElement(createMatch(27, slovakia, paraguay, "Bloemfontein", 20, 6, 2010, 8, 30, false, "Grupo F"));
        groupMatches.addElement(createMatch(28, italy, newZealand, "Nelspruit", 20, 6, 2010, 11, 0, false, "Grupo F"));
        groupMatches.addElement(createMatch(29, brazil, ivoryCoast, "Joanesburgo (Soccer City)", 20, 6, 2010, 15, 30, false, "Grupo G"));
        groupMatches.addElement(createMatch(30, northKorea, portugal, "Cidade do Cabo", 21, 6, 2010, 8, 30, false, "Grupo G"));
        groupMatches.addElement(createMatch(31, chile, switzerland, "Port Elizabeth", 21, 6, 2010, 11, 0, false, "Grupo H"));
        groupMatches.addElement(createMatch(32, spain, honduras, "Joanesburgo (Ellis Park)", 21, 6, 2010, 15, 30, false, "Grupo H"));
        // Matches 33 and 34 share the same day and kickoff time, so getMatchesOn returns both for
        // 22 June.
        groupMatches.addElement(createMatch(33, mexico, uruguay, "Rustenburg", 22, 6, 2010, 11, 0, false, "Grupo A"));
        groupMatches.addElement(createMatch(34, france, southAfrica, "Bloemfontein", 22, 6, 2010, 11, 0, false, "Grupo A"));
        groupMatches.addElement(createMatch(35, nigeria, southKorea, "Durban", 22, 6, 2010, 15, 30, false, "Grupo B"));
        groupMatches.addElement(createMatch(36, argentina, greece, "Polokwane", 22, 6, 2010, 15, 30, false, "Grupo B"));
        groupMatches.addElement(createMatch(37, england, slovenia, "Port Elizabeth", 23, 6, 2010, 11, 0, false, "Grupo C"));
        groupMatches.addElement(createMatch(38, usa, algeria, "Pretória", 23, 6, 2010, 11, 0, false, "Grupo C"));
        groupMatches.addElement(createMatch(39, australia, serbia, "Nelspruit", 23, 6, 2010, 15, 30, false, "Grupo D"));
        groupMatches.addElement(createMatch(40, ghana, germany, "Joanesburgo (Soccer City)", 23, 6, 2010, 15, 30, false, "Grupo D"));
        groupMatches.addElement(createMatch(41, italy, slovakia, "Joanesburgo (Ellis Park)", 24, 6, 2010, 11, 0, false, "Grupo F"));
        groupMatches.addElement(createMatch(42, paraguay, newZealand, "Polokwane", 24, 6, 2010, 11, 0, false, "Grupo F"));
        groupMatches.addElement(createMatch(43, denmark, japan, "Rustenburg", 24, 6, 2010, 15, 30, false, "Grupo E"));
        groupMatches.addElement(createMatch(44, cameroon, netherlands, "Cidade do Cabo", 24, 6, 2010, 15, 30, false, "Grupo E"));
        groupMatches.addElement(createMatch(45, brazil, portugal, "Durban", 25, 6, 2010, 11, 0, false, "Grupo G"));
        groupMatches.addElement(createMatch(46, northKorea, ivoryCoast, "Nelspruit", 25, 6, 2010, 11, 0, false, "Grupo G"));
        groupMatches.addElement(createMatch(47, switzerland, honduras, "Bloemfontein", 25, 6, 2010, 15, 30, false, "Grupo H"));
        groupMatches.addElement(createMatch(48, spain, chile, "Pretória", 25, 6, 2010, 15, 30, false, "Grupo H"));
        
        // Must run after groups and groupMatches are filled, since it reads both, and before
        // loadResults, since it is what builds allMatches.
        buildKnockoutStages();
        
        matchStore = new MatchStore();
        try {
           // A failed load is only printed and construction goes on, so the standings below are
           // computed from whatever scores the matches hold by then.
           matchStore.loadResults(allMatches);
        } catch (Exception e) {
            e.printStackTrace();
        }    

        // Standings must be updated before applyResults, which seats round-of-16 teams from
        // positions 0 and 1 of each freshly sorted group.
        updateAllStandings();
        // Replaces the placeholder teams set when the knockout matches were first built with the
        // ones the loaded results decide.
        applyResults();
	}
	
	
	/**
	 * Builds the knockout stage match lists and the list of all matches
	 */
    private void buildKnockoutStages() {

    	   Group groupA;
    	   Group groupB;
    	   Group groupC;
    	   Group groupD;
    	   Group groupE;
    	   Group groupF;
    	   Group groupG;
    	   Group groupH;
	    	
	       // Indices 0 to 7 are groups A to H, as set up in the constructor.
	       groupA = (Group)groups.elementAt(0);
	       groupB = (Group)groups.elementAt(1);
	       groupC = (Group)groups.elementAt(2);
	       groupD = (Group)groups.elementAt(3);
	       groupE = (Group)groups.elementAt(4);
	       groupF = (Group)groups.elementAt(5);
	       groupG = (Group)groups.elementAt(6);
	       groupH = (Group)groups.elementAt(7);
	    	
	       // Each slot pairs one group's first place with a neighbouring group's second place, and
	       // the mirrored pairing follows four slots later: A1-B2 at index 0 and B1-A2 at index 4.
	       roundOf16Matches = new Vector(8);
    	
	       // This runs before any standings update, so groups are still in insertion order; match
	       // 49 first gets South Africa (A index 0) against Nigeria (B index 1) until applyResults
	       // re-seats it.
	       roundOf16Matches.addElement(createMatch(49, (Team)groupA.getTeams().elementAt(0), (Team)groupB.getTeams().elementAt(1), "Port Elizabeth", 26, 6, 2010, 11, 0, true, "Oitavas-de-Final"));  
    
	       roundOf16Matches.addElement(createMatch(50, (Team)groupC.getTeams().elementAt(0), (Team)groupD.getTeams().elementAt(1), "Rustenburg", 26, 6, 2010, 15, 30, true, "Oitavas-de-Final")); 
    
	       roundOf16Matches.addElement(createMatch(51, (Team)groupE.getTeams().elementAt(0), (Team)groupF.getTeams().elementAt(1), "Bloemfontein", 28, 6, 2010, 11, 0, true, "Oitavas-de-Final")); 

	       roundOf16Matches.addElement(createMatch(52, (Team)groupG.getTeams().elementAt(0), (Team)groupH.getTeams().elementAt(1), "Johannesburgo", 28, 6, 2010, 15, 30, true, "Oitavas-de-Final")); 
    
	       // Match 53 is played on 27 June, before 51 and 52 on 28 June, yet sits at index 4; list
	       // position drives the bracket, not date.
	       roundOf16Matches.addElement(createMatch(53, (Team)groupB.getTeams().elementAt(0), (Team)groupA.getTeams().elementAt(1), "Durban", 27, 6, 2010, 15, 30, true, "Oitavas-de-Final")); 
    
	       roundOf16Matches.addElement(createMatch(54, (Team)groupD.getTeams().elementAt(0), (Team)groupC.getTeams().elementAt(1), "Johannesburgo", 27, 6, 2010, 11, 0, true, "Oitavas-de-Final")); 

	       roundOf16Matches.addElement(createMatch(55, (Team)groupF.getTeams().elementAt(0), (Team)groupE.getTeams().elementAt(1), "Pretória", 29, 6, 2010, 11, 0, true, "Oitavas-de-Final"));  
    
	       roundOf16Matches.addElement(createMatch(56, (Team)groupH.getTeams().elementAt(0), (Team)groupG.getTeams().elementAt(1), "Cidade do Cabo", 29, 6, 2010, 15, 30, true, "Oitavas-de-Final"));
   
	       // Quarter-final k takes the winners of round-of-16 positions 2k and 2k+1, so match 57
	       // takes the winners of matches 49 and 50; getWinner is read here before any results are
	       // loaded.
	       quarterFinalMatches = new Vector(4);
	       quarterFinalMatches.addElement(createMatch(57, ((Match)roundOf16Matches.elementAt(0)).getWinner(), ((Match)roundOf16Matches.elementAt(1)).getWinner(), "Port Elizabeth", 2, 7, 2010, 11, 0, true, "Quartas-de-Final"));
    
	       quarterFinalMatches.addElement(createMatch(58, ((Match)roundOf16Matches.elementAt(2)).getWinner(), ((Match)roundOf16Matches.elementAt(3)).getWinner(), "Johannesburgo", 2, 7, 2010, 15, 30, true, "Quartas-de-Final"));
    
	       quarterFinalMatches.addElement(createMatch(59, ((Match)roundOf16Matches.elementAt(4)).getWinner(), ((Match)roundOf16Matches.elementAt(5)).getWinner(), "Cidade do Cabo", 3, 7, 2010, 11, 0, true, "Quartas-de-Final"));
    
	       quarterFinalMatches.addElement(createMatch(60, ((Match)roundOf16Matches.elementAt(6)).getWinner(), ((Match)roundOf16Matches.elementAt(7)).getWinner(), "Johannesburgo", 3, 7, 2010, 15, 30, true, "Quartas-de-Final"));
    
	       // Semi-final k takes the winners of quarter-final positions 2k and 2k+1, so match 61
	       // joins the paths of 57 and 58.
	       semiFinalMatches = new Vector(2);
	       semiFinalMatches.addElement(createMatch(61, ((Match)quarterFinalMatches.elementAt(0)).getWinner(), ((Match)quarterFinalMatches.elementAt(1)).getWinner(), "Cidade do Cabo", 6, 7, 2010, 15, 30, true, "Semi-Final"));
    
	       semiFinalMatches.addElement(createMatch(62, ((Match)quarterFinalMatches.elementAt(2)).getWinner(), ((Match)quarterFinalMatches.elementAt(3)).getWinner(), "Durban", 7, 7, 2010, 15, 30, true, "Semi-Final"));
    
	       // Third place match is played by the semi-final losers
	       finalMatches = new Vector(2);
	       // The third-place match sits at index 0 and the final at index 1 of finalMatches, in
	       // play order rather than importance.
	       finalMatches.addElement(createMatch(63, ((Match)semiFinalMatches.elementAt(0)).getLoser(), ((Match)semiFinalMatches.elementAt(1)).getLoser(), "Port Elizabeth", 10, 7, 2010, 15, 30, true, "3º Lugar"));
   
	       finalMatches.addElement(createMatch(64, ((Match)semiFinalMatches.elementAt(0)).getWinner(), ((Match)semiFinalMatches.elementAt(1)).getWinner(), "Johannesburgo", 11, 7, 2010, 15, 30, true, "Final"));
    
	            // Create all matches list
	       allMatches = new Vector(64);
	       for (int i = 0; i < groupMatches.size(); i++) {
	           allMatches.addElement(groupMatches.elementAt(i));
	       }
	       for (int i = 0; i < roundOf16Matches.size(); i++) {
	           allMatches.addElement(roundOf16Matches.elementAt(i));
	       }
	       for (int i = 0; i < quarterFinalMatches.size(); i++) {
	           allMatches.addElement(quarterFinalMatches.elementAt(i));
	       }
	       for (int i = 0; i < semiFinalMatches.size(); i++) {
	           allMatches.addElement(semiFinalMatches.elementAt(i));
	       }
	       for (int i = 0; i < finalMatches.size(); i++) {
	           allMatches.addElement(finalMatches.elementAt(i));
	       }
    }
    
    /**
     * Re-seats every knockout match with the same pairings buildKnockoutStages used, from the
     * current group order and current winners; it reads group positions as they stand, so a caller
     * who changes a group score should run updateGroupStandings first.
     */
    public final void applyResults() {
       Group groupA = (Group)groups.elementAt(0);
       Group groupB = (Group)groups.elementAt(1);
       Group groupC = (Group)groups.elementAt(2);
       Group groupD = (Group)groups.elementAt(3);
       Group groupE = (Group)groups.elementAt(4);
       Group groupF = (Group)groups.elementAt(5);
       Group groupG = (Group)groups.elementAt(6);
       Group groupH = (Group)groups.elementAt(7);
       
       Match match;
       // Round of 16 is seated from group positions 0 and 1, which updateStandings keeps sorted
       // best first.
       match = (Match)roundOf16Matches.elementAt(0);
       match.setHomeTeam((Team)groupA.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupB.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(1);
       match.setHomeTeam((Team)groupC.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupD.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(2);
       match.setHomeTeam((Team)groupE.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupF.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(3);
       match.setHomeTeam((Team)groupG.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupH.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(4);
       match.setHomeTeam((Team)groupB.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupA.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(5);
       match.setHomeTeam((Team)groupD.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupC.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(6);
       match.setHomeTeam((Team)groupF.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupE.getTeams().elementAt(1));
       
       match = (Match)roundOf16Matches.elementAt(7);
       match.setHomeTeam((Team)groupH.getTeams().elementAt(0));
       match.setAwayTeam((Team)groupG.getTeams().elementAt(1));
       
       // Stages must be processed in this order: each quarter-final reads getWinner from
       // round-of-16 matches whose teams were just replaced above, and the semi-finals and finals
       // do the same one level up.
       match = (Match)quarterFinalMatches.elementAt(0);
       match.setHomeTeam(((Match)roundOf16Matches.elementAt(0)).getWinner());
       match.setAwayTeam(((Match)roundOf16Matches.elementAt(1)).getWinner());
       
       match = (Match)quarterFinalMatches.elementAt(1);
       match.setHomeTeam(((Match)roundOf16Matches.elementAt(2)).getWinner());
       match.setAwayTeam(((Match)roundOf16Matches.elementAt(3)).getWinner());
       
       match = (Match)quarterFinalMatches.elementAt(2);
       match.setHomeTeam(((Match)roundOf16Matches.elementAt(4)).getWinner());
       match.setAwayTeam(((Match)roundOf16Matches.elementAt(5)).getWinner());
       
       match = (Match)quarterFinalMatches.elementAt(3);
       match.setHomeTeam(((Match)roundOf16Matches.elementAt(6)).getWinner());
       match.setAwayTeam(((Match)roundOf16Matches.elementAt(7)).getWinner());
       
       // Uses the quarter-final winners as re-seated just above.
       match = (Match)semiFinalMatches.elementAt(0);
       match.setHomeTeam(((Match)quarterFinalMatches.elementAt(0)).getWinner());
       match.setAwayTeam(((Match)quarterFinalMatches.elementAt(1)).getWinner());
       
       match = (Match)semiFinalMatches.elementAt(1);
       match.setHomeTeam(((Match)quarterFinalMatches.elementAt(2)).getWinner());
       match.setAwayTeam(((Match)quarterFinalMatches.elementAt(3)).getWinner());
       
       // Index 0 gets both semi-final losers and index 1 both semi-final winners.
       match = (Match)finalMatches.elementAt(0);
       match.setHomeTeam(((Match)semiFinalMatches.elementAt(0)).getLoser());
       match.setAwayTeam(((Match)semiFinalMatches.elementAt(1)).getLoser());
       
       match = (Match)finalMatches.elementAt(1);
       match.setHomeTeam(((Match)semiFinalMatches.elementAt(0)).getWinner());
       match.setAwayTeam(((Match)semiFinalMatches.elementAt(1)).getWinner());
    }
    
    /**
     * Returns a new Match filled from the arguments; the date is built from a Calendar for the
     * current moment in the default time zone, so seconds and milliseconds are never set and keep
     * the values taken at creation.
     */
    private static Match createMatch(int id, Team home, Team away, String city, int day, int month, int year, int hour, int minute, boolean knockOut, String stage) {
		Match match = new Match();
		match.setId(id);
    	match.setHomeTeam(home);
    	match.setAwayTeam(away);
    	match.setCity(city);
    	Calendar cal = Calendar.getInstance();
    	cal.set(Calendar.DAY_OF_MONTH, day);
    	// Calendar months count from zero, so month 6 becomes 5, which is June.
    	cal.set(Calendar.MONTH, month - 1);
    	cal.set(Calendar.YEAR, year);
    	cal.set(Calendar.HOUR_OF_DAY, hour);
    	cal.set(Calendar.MINUTE, minute);
    	match.setDate(cal.getTime());
        match.setKnockout(knockOut);
        match.setStage(stage);
        return match;
    }
	/**
	 * Re-ranks all eight groups in order, A to H.
	 */
	private void updateAllStandings() {
		for (int i = 0; i < groups.size(); i++) {
			updateStandings((Group)groups.elementAt(i));
		}
	}
	
	/**
	 * Finds the first group whose team Vector contains the given team (Vector.contains compares
	 * with equals) and re-ranks only that group; it does not re-seat knockout matches, which is
	 * applyResults' job.
	 */
	public final void updateGroupStandings(Team team) {
		Group thisGroup = null;
		for (int i = 0; i < groups.size(); i++) {
			Group group = (Group)groups.elementAt(i);
			Vector members = group.getTeams();
			if (members.contains(team)) {
				thisGroup = group;
				break;
			}
		}
		updateStandings(thisGroup);
	}
		
	/**
	 * Rebuilds a group's table from scratch: it zeroes each member's stats, replays every scored
	 * group match, then sorts the group's own team Vector in place, so calling it twice gives the
	 * same result.
	 */
	private void updateStandings(Group group) {
		Vector standings = group.getTeams();
 		for (int i = 0; i < standings.size(); i++) {
			Team team = (Team)standings.elementAt(i);
			team.resetStats();
		}
		Vector matches = getMatchesOf(group);
        for (int i = 0; i < matches.size(); i++) {
            Match match = (Match)matches.elementAt(i);
            // Only matches with both scores set count; an unplayed match adds nothing, so a group
            // with no results leaves every team at zero.
            if ((match.getHomeScore() != null) && (match.getAwayScore() != null)) {
            	Team home = match.getHomeTeam();
            	Team away = match.getAwayTeam();
            	int homeScore = match.getHomeScore();
            	int awayScore = match.getAwayScore();
            	home.addGoalsScored(homeScore);
            	home.addGoalsConceded(awayScore);
            	away.addGoalsScored(awayScore);
            	away.addGoalsConceded(homeScore);
            	// A 2-1 home result gives the home team a win with 2 scored and 1 conceded, and
            	// the away team a loss with 1 scored and 2 conceded; 1-1 gives each side a draw.
            	if (homeScore > awayScore) {
            		home.addWin();
            		away.addLoss();
            	} else if (homeScore < awayScore) {
            		home.addLoss();
            		away.addWin();
            	} else {
            		home.addDraw();
            		away.addDraw();
            	}
            }
        }
		// Bubble sort the group standings
		for (int i = 1; i < standings.size(); i++) {
			for (int j = 0; j < (standings.size() - i); j++) {
				Team team1 = (Team)standings.elementAt(j);
				Team team2 = (Team)standings.elementAt(j + 1);
				int comparison = team1.compareTo(team2);
				if (comparison < 0) {
					standings.setElementAt(team2, j);
					standings.setElementAt(team1, j + 1);
				}
				
			}
		}
	}
	
	/**
	 * Matches on calendar day and month only, ignoring year and time, so any moment on 26 June
	 * returns matches 49 and 50; the result is a new Vector in allMatches order.
	 */
	public final Vector getMatchesOn(Date date) {
		Vector filteredMatches = new Vector();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
	    int day = cal.get(Calendar.DAY_OF_MONTH);
	    int month = cal.get(Calendar.MONTH);
	    for (int i = 0; i < allMatches.size(); i++) {
	    	Match match = (Match)allMatches.elementAt(i);
			// A fresh Calendar is taken for each match, so the date passed in is not reused for
			// match dates.
			cal = Calendar.getInstance();
			cal.setTime(match.getDate());
		    int matchDay = cal.get(Calendar.DAY_OF_MONTH);
		    int matchMonth = cal.get(Calendar.MONTH);
		    if ((matchDay == day) && (matchMonth == month)) {
		       filteredMatches.addElement(match);	
		    }
	    }
	    return filteredMatches;
	}
	
	/**
	 * Only the home team is checked against the group's members; this is enough because every
	 * group match pairs two teams from the same group. Grupo A yields matches 1, 2, 17, 20, 33 and
	 * 34 in that order.
	 */
	public final Vector getMatchesOf(Group group) {
		Vector filteredMatches = new Vector();
        for (int i = 0; i < groupMatches.size(); i++) {
            Match match = (Match)groupMatches.elementAt(i);
            Vector groupTeams = group.getTeams();
            if (groupTeams.contains(match.getHomeTeam())) {
            	filteredMatches.addElement(match);
            }
        }
	    return filteredMatches;
	}
	
	/**
	 * Scans all 64 matches and compares the current home and away teams with equals, so which
	 * knockout matches a team appears in depends on the last applyResults.
	 */
	public final Vector getMatchesFor(Team team) {
		Vector filteredMatches = new Vector();
        for (int i = 0; i < allMatches.size(); i++) {
            Match match = (Match)allMatches.elementAt(i);
            if ((match.getHomeTeam().equals(team)) || (match.getAwayTeam().equals(team))) {
            	filteredMatches.addElement(match);
            }
        }
	    return filteredMatches;
	}
	
	/**
	 * Returns the field itself, so any change a caller makes to this Vector changes the schedule's
	 * own team list.
	 */
	public final Vector getTeams() {
		return teams;
	}
    
    /**
     * These are the same Group objects whose team order updateStandings rewrites, so a caller sees
     * the latest ranking without fetching again.
     */
    public final Vector getGroups() {
        return groups;
    }
    
    public final MatchStore getMatchStore() {
        return matchStore;
    }
    
    /**
     * Index 0 holds the third-place match and index 1 the final.
     */
    public final Vector getFinalMatches() {
    	return finalMatches;
    }
    
	
    /**
     * Positions follow the bracket (49-52, then 53-56), which is not date order.
     */
    public final Vector getRoundOf16Matches() {
    	return roundOf16Matches;
    }
    
    public final Vector getQuarterFinalMatches() {
    	return quarterFinalMatches;
    }
    
    public final Vector getSemiFinalMatches() {
    	return semiFinalMatches;
    }
}

package app.util;

import app.R;

/**
 * Holds only a static lookup and keeps no state, so it can be called from any thread without
 * creating an instance.
 */
public class CountryFlagMapper {

    /**
     * Returns the drawable resource id of the flag for a two-letter country code. The result is
     * always a valid drawable id and never zero, because every input that reaches the switch
     * either matches a case or takes the default branch.
     */
    public static int getFlagResId(String countryCode) {
        // A switch on a String throws NullPointerException when countryCode is null, so callers
        // must check for null first. Matching is exact and case-sensitive, and nothing is trimmed:
        // "fr" or " FR" does not match "FR" and gets the default flag.
        switch (countryCode) {
            // The order of the cases does not change the result, so new codes can go anywhere. A
            // label listed twice stops compilation. Each R.drawable field named here must exist as
            // a resource, or the build fails.
            case "AF": return R.drawable.flag_af; // Afghanistan
            case "AL": return R.drawable.flag_al; // Albanie
            case "DZ": return R.drawable.flag_dz; // Algérie
            case "AS": return R.drawable.flag_as; // Samoa américaines
            case "AD": return R.drawable.flag_ad; // Andorre
            case "AE": return R.drawable.flag_ae; // Émirats arabes unis
            case "AO": return R.drawable.flag_ao; // Angola
            case "AI": return R.drawable.flag_ai; // Anguilla
            case "AQ": return R.drawable.flag_aq; // Antarctique
            case "AG": return R.drawable.flag_ag; // Antigua-et-Barbuda
            case "AR": return R.drawable.flag_ar; // Argentine
            case "AM": return R.drawable.flag_am; // Arménie
            case "AW": return R.drawable.flag_aw; // Aruba
            case "AU": return R.drawable.flag_au; // Australie
            case "AT": return R.drawable.flag_at; // Autriche
            case "AZ": return R.drawable.flag_az; // Azerbaïdjan
            case "AX": return R.drawable.flag_ax; // Îles Åland
            case "BA": return R.drawable.flag_ba; // Bosnie-Herzégovine
            case "BB": return R.drawable.flag_bb; // Barbade
            case "BE": return R.drawable.flag_be; // Belgique
            case "BD": return R.drawable.flag_bd; // Bangladesh
            case "BF": return R.drawable.flag_bf; // Burkina Faso
            case "BG": return R.drawable.flag_bg; // Bulgarie
            case "BH": return R.drawable.flag_bh; // Bahreïn
            case "BI": return R.drawable.flag_bi; // Burundi
            case "BJ": return R.drawable.flag_bj; // Bénin
            case "BL": return R.drawable.flag_bl; // Saint-Barthélemy
            case "BM": return R.drawable.flag_bm; // Bermudes
            case "BN": return R.drawable.flag_bn; // Brunei
            case "BO": return R.drawable.flag_bo; // Bolivie
            case "BQ": return R.drawable.flag_bq; // Îles Caraïbes néerlandaises
            case "BR": return R.drawable.flag_br; // Brésil
            case "BS": return R.drawable.flag_bs; // Bahamas
            case "BT": return R.drawable.flag_bt; // Bhoutan
            case "BV": return R.drawable.flag_bv; // Île Bouvet
            case "BW": return R.drawable.flag_bw; // Botswana
            case "BY": return R.drawable.flag_by; // Biélorussie
            case "BZ": return R.drawable.flag_bz; // Belize
            case "CA": return R.drawable.flag_ca; // Canada
            case "CC": return R.drawable.flag_cc; // Îles Cocos
            case "CD": return R.drawable.flag_cd; // Congo - Kinshasa
            case "CF": return R.drawable.flag_cf; // Centrafrique
            case "CG": return R.drawable.flag_cg; // Congo - Brazzaville
            case "CH": return R.drawable.flag_ch; // Suisse
            case "CI": return R.drawable.flag_ci; // Côte d’Ivoire
            case "CK": return R.drawable.flag_ck; // Îles Cook
            case "CL": return R.drawable.flag_cl; // Chili
            case "CM": return R.drawable.flag_cm; // Cameroun
            case "CN": return R.drawable.flag_cn; // Chine
            case "CO": return R.drawable.flag_co; // Colombie
            case "CR": return R.drawable.flag_cr; // Costa Rica
            case "CU": return R.drawable.flag_cu; // Cuba
            case "CV": return R.drawable.flag_cv; // Cap - Vert
            case "CW": return R.drawable.flag_cw; // Curaçao (Antilles néerlandaises)
            case "CX": return R.drawable.flag_cx; // Île Christmas
            case "CY": return R.drawable.flag_cy; // Chypre
            case "CZ": return R.drawable.flag_cz; // Tchéquie
            case "DE": return R.drawable.flag_de; // Allemagne
            case "DJ": return R.drawable.flag_dj; // Djibouti
            case "DK": return R.drawable.flag_dk; // Danemark
            case "DM": return R.drawable.flag_dm; // Dominique
            case "DO": return R.drawable.flag_do; // République Dominicaine
            case "EC": return R.drawable.flag_ec; // Équateur
            case "EE": return R.drawable.flag_ee; // Estonie
            case "EG": return R.drawable.flag_eg; // Égypte
            case "EH": return R.drawable.flag_eh; // Sahara occidental
            case "ER": return R.drawable.flag_er; // Érythrée
            case "ES": return R.drawable.flag_es; // Espagne
            case "ET": return R.drawable.flag_et; // Éthiopie
            case "FI": return R.drawable.flag_fi; // Finlande
            case "FJ": return R.drawable.flag_fj; // Fidji
            case "FK": return R.drawable.flag_fk; // Îles Malouines
            case "FM": return R.drawable.flag_fm; // Micronésie
            case "FO": return R.drawable.flag_fo; // Îles Féroé
            case "FR": return R.drawable.flag_fr; // France
            case "GA": return R.drawable.flag_ga; // Gabon
            case "GB": return R.drawable.flag_gb; // Royaume - Uni
            case "GD": return R.drawable.flag_gd; // Grenade
            case "GE": return R.drawable.flag_ge; // Géorgie
            case "GF": return R.drawable.flag_gf; // Guyane française
            case "GG": return R.drawable.flag_gg; // Guernesey
            case "GH": return R.drawable.flag_gh; // Ghana
            case "GI": return R.drawable.flag_gi; // Gibraltar
            case "GL": return R.drawable.flag_gl; // Groenland
            case "GM": return R.drawable.flag_gm; // Gambie
            case "GN": return R.drawable.flag_gn; // Guinée
            case "GP": return R.drawable.flag_gp; // Guadeloupe
            case "GQ": return R.drawable.flag_gq; // Guinée équatoriale
            case "GR": return R.drawable.flag_gr; // Grèce
            case "GS": return R.drawable.flag_gs; // Géorgie du Sud et Sandwich du Sud
            case "GT": return R.drawable.flag_gt; // Guatemala
            case "GU": return R.drawable.flag_gu; // Guam
            case "GW": return R.drawable.flag_gw; // Guinée-Bissau
            case "GY": return R.drawable.flag_gy; // Guyane
            case "HK": return R.drawable.flag_hk; // Hong Kong
            case "HM": return R.drawable.flag_hm; // îles Heard-et-MacDonald
            case "HN": return R.drawable.flag_hn; // Honduras
            case "HR": return R.drawable.flag_hr; // Croatie
            // This is the only lowercase label, and it falls through to the "HT" branch. Every
            // other code must be upper case to match.
            case "ht":
            case "HT": return R.drawable.flag_ht; // Haïti
            case "HU": return R.drawable.flag_hu; // Hongrie
            case "ID": return R.drawable.flag_id; // Indonésie
            case "IE": return R.drawable.flag_ie; // Irlande
            case "IL": return R.drawable.flag_il; // Israël
            case "IM": return R.drawable.flag_im; // Île de Man
            case "IN": return R.drawable.flag_in; // Inde
            case "IO": return R.drawable.flag_io; // Territoire britannique de l’océan Indien
            case "IQ": return R.drawable.flag_iq; // Irak
            case "IR": return R.drawable.flag_ir; // Iran
            case "IS": return R.drawable.flag_is; // Islande
            case "IT": return R.drawable.flag_it; // Italie
            case "JE": return R.drawable.flag_je; // Jersey
            case "JM": return R.drawable.flag_jm; // Jamaïque
            case "JO": return R.drawable.flag_jo; // Jordanie
            case "JP": return R.drawable.flag_jp; // Japon
            case "KE": return R.drawable.flag_ke; // Kenya
            case "KG": return R.drawable.flag_kg; // Kirghizistan
            case "KH": return R.drawable.flag_kh; // Cambodge
            case "KI": return R.drawable.flag_ki; // Kiribati
            case "KM": return R.drawable.flag_km; // Comores
            case "KN": return R.drawable.flag_kn; // Saint-Kitts-et-Nevis
            case "KP": return R.drawable.flag_kp; // Corée du Nord
            case "KR": return R.drawable.flag_kr; // Corée du Sud
            case "KW": return R.drawable.flag_kw; // Koweït
            case "KY": return R.drawable.flag_ky; // Îles Caïmans
            case "KZ": return R.drawable.flag_kz; // Kazakhstan
            case "LA": return R.drawable.flag_la; // Laos
            case "LB": return R.drawable.flag_lb; // Liban
            case "LC": return R.drawable.flag_lc; // Sainte-Lucie
            case "LI": return R.drawable.flag_li; // Liechtenstein
            case "LK": return R.drawable.flag_lk; // Sri Lanka
            case "LR": return R.drawable.flag_lr; // Libéria
            case "LS": return R.drawable.flag_ls; // Lesotho
            case "LT": return R.drawable.flag_lt; // Lituanie
            case "LU": return R.drawable.flag_lu; // Luxembourg
            case "LV": return R.drawable.flag_lv; // Lettonie
            case "LY": return R.drawable.flag_ly; // Libye
            case "MA": return R.drawable.flag_ma; // Maroc
            case "MC": return R.drawable.flag_mc; // Monaco
            case "MD": return R.drawable.flag_md; // Moldavie
            case "ME": return R.drawable.flag_me; // Monténégro
            // "MF" and "SX" are separate codes with separate drawables. Both cases are needed to
            // show each flag.
            case "MF": return R.drawable.flag_mf; // Saint-Martin
            case "MG": return R.drawable.flag_mg; // Madagascar
            case "MH": return R.drawable.flag_mh; // Îles Marshall
            case "MK": return R.drawable.flag_mk; // Macédoine
            case "ML": return R.drawable.flag_ml; // Mali
            case "MM": return R.drawable.flag_mm; // Myanmar (Birmanie)
            case "MN": return R.drawable.flag_mn; // Mongolie
            case "MO": return R.drawable.flag_mo; // Macao (Chine)
            case "MP": return R.drawable.flag_mp; // Îles Mariannes du Nord
            case "MQ": return R.drawable.flag_mq; // Martinique
            case "MR": return R.drawable.flag_mr; // Mauritanie
            case "MS": return R.drawable.flag_ms; // Montserrat
            case "MT": return R.drawable.flag_mt; // Malte
            case "MU": return R.drawable.flag_mu; // Maurice
            case "MV": return R.drawable.flag_mv; // Maldives
            case "MW": return R.drawable.flag_mw; // Malawi
            case "MX": return R.drawable.flag_mx; // Mexique
            case "MY": return R.drawable.flag_my; // Malaisie
            case "MZ": return R.drawable.flag_mz; // Mozambique
            case "NA": return R.drawable.flag_na; // Namibie
            case "NC": return R.drawable.flag_nc; // Nouvelle-Calédonie
            case "NE": return R.drawable.flag_ne; // Niger
            case "NF": return R.drawable.flag_nf; // Île Norfolk
            case "NG": return R.drawable.flag_ng; // Nigeria
            case "NI": return R.drawable.flag_ni; // Nicaragua
            case "NL": return R.drawable.flag_nl; // Pays-Bas
            case "NO": return R.drawable.flag_no; // Norvège
            case "NP": return R.drawable.flag_np; // Népal
            case "NR": return R.drawable.flag_nr; // Nauru
            case "NU": return R.drawable.flag_nu; // Niué
            case "NZ": return R.drawable.flag_nz; // Nouvelle-Zélande
            case "OM": return R.drawable.flag_om; // Oman
            case "PA": return R.drawable.flag_pa; // Panama
            case "PE": return R.drawable.flag_pe; // Pérou
            case "PF": return R.drawable.flag_pf; // Polynésie française
            case "PG": return R.drawable.flag_pg; // Papouasie - Nouvelle - Guinée
            case "PH": return R.drawable.flag_ph; // Philippines
            case "PK": return R.drawable.flag_pk; // Pakistan
            case "PL": return R.drawable.flag_pl; // Pologne
            case "PM": return R.drawable.flag_pm; // Saint-Pierre-et-Miquelon
            case "PN": return R.drawable.flag_pn; // Îles Pitcairn
            case "PR": return R.drawable.flag_pr; // Porto Rico
            case "PS": return R.drawable.flag_ps; // Palestine
            case "PT": return R.drawable.flag_pt; // Portugal
            case "PW": return R.drawable.flag_pw; // Palaos
            case "PY": return R.drawable.flag_py; // Paraguay
            case "QA": return R.drawable.flag_qa; // Qatar
            case "RE": return R.drawable.flag_re; // La Réunion
            case "RO": return R.drawable.flag_ro; // Roumanie
            case "RS": return R.drawable.flag_rs; // Serbie
            case "RU": return R.drawable.flag_ru; // Russie
            case "RW": return R.drawable.flag_rw; // Rwanda
            case "SA": return R.drawable.flag_sa; // Arabie Saoudite
            case "SB": return R.drawable.flag_sb; // Îles Salomon
            case "SC": return R.drawable.flag_sc; // Seychelles
            case "SD": return R.drawable.flag_sd; // Soudan
            case "SE": return R.drawable.flag_se; // Suède
            case "SG": return R.drawable.flag_sg; // Singapour
            case "SH": return R.drawable.flag_sh; // Sainte-Hélène
            case "SI": return R.drawable.flag_si; // Slovénie
            case "SJ": return R.drawable.flag_sj; // Svalbard et Jan Mayen
            case "SK": return R.drawable.flag_sk; // Slovaquie
            case "SL": return R.drawable.flag_sl; // Sierra Leone
            case "SM": return R.drawable.flag_sm; // Saint-Marin
            case "SN": return R.drawable.flag_sn; // Sénégal
            case "SO": return R.drawable.flag_so; // Somalie
            case "SR": return R.drawable.flag_sr; // Suriname
            case "SS": return R.drawable.flag_ss; // Sud - Soudan
            case "ST": return R.drawable.flag_st; // Sao Tomé-et-Principe
            case "SV": return R.drawable.flag_sv; // Salvador
            case "SX": return R.drawable.flag_sx; // Saint-Martin (partie néerlandaise)
            case "SY": return R.drawable.flag_sy; // Syrie
            case "SZ": return R.drawable.flag_sz; // Swaziland
            case "TC": return R.drawable.flag_tc; // Îles Turks et Caïcos
            case "TD": return R.drawable.flag_td; // Tchad
            case "TF": return R.drawable.flag_tf; // Terres australes françaises
            case "TG": return R.drawable.flag_tg; // Togo
            case "TH": return R.drawable.flag_th; // Thaïlande
            case "TJ": return R.drawable.flag_tj; // Tadjikistan
            case "TK": return R.drawable.flag_tk; // Tokelau
            case "TL": return R.drawable.flag_tl; // Timor oriental
            case "TM": return R.drawable.flag_tm; // Turkménistan
            case "TN": return R.drawable.flag_tn; // Tunisie
            case "TO": return R.drawable.flag_to; // Tonga
            case "TR": return R.drawable.flag_tr; // Turquie
            case "TT": return R.drawable.flag_tt; // Trinité-et-Tobago
            case "TV": return R.drawable.flag_tv; // Tuvalu
            case "TW": return R.drawable.flag_tw; // Taïwan
            case "TZ": return R.drawable.flag_tz; // Tanzanie
            case "UA": return R.drawable.flag_ua; // Ukraine
            case "UG": return R.drawable.flag_ug; // Ouganda
            case "US": return R.drawable.flag_us; // États - Unis
            case "UY": return R.drawable.flag_uy; // Uruguay
            case "UZ": return R.drawable.flag_uz; // Ouzbékistan
            case "VA": return R.drawable.flag_va; // Vatican
            case "VC": return R.drawable.flag_vc; // Saint-Vincent-et-les Grenadines
            case "VE": return R.drawable.flag_ve; // Venezuela
            case "VG": return R.drawable.flag_vg; // Îles Vierges britanniques
            case "VI": return R.drawable.flag_vi; // Îles Vierges américaines
            case "VN": return R.drawable.flag_vn; // Vietnam
            case "VU": return R.drawable.flag_vu; // Vanuatu
            case "WF": return R.drawable.flag_wf; // Wallis-et-Futuna
            case "WS": return R.drawable.flag_ws; // Samoa
            case "XK": return R.drawable.flag_xk; // Kosovo
            case "YE": return R.drawable.flag_ye; // Yémen
            case "YT": return R.drawable.flag_yt; // Mayotte
            case "ZA": return R.drawable.flag_za; // Afrique du Sud
            case "ZM": return R.drawable.flag_zm; // Zambie
            case "ZW": return R.drawable.flag_zw; // Zimbabwe
            // Unknown codes fall back to the same drawable as "AO"
            default: return R.drawable.flag_ao;
        }
    }
}
